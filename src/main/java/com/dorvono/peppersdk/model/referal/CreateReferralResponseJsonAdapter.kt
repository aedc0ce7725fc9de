/*
 * Converts between JSON objects and CreateReferralResponse, reading and writing one required
 * integer "code" field through an Int adapter taken from the given Moshi instance. fromJson
 * accepts the field anywhere in the object, skips unknown names, and throws if "code" is null or
 * absent. toJson always writes the one field.
 */
package com.dorvono.peppersdk.model.referal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateReferralResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateReferralResponse>() {
  /**
   * selectName returns 0 when the next name is "code" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreateReferralResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateReferralResponse {
    var code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // code can only be null here when no "code" name appeared, because a null value already threw
    // while reading.
    return CreateReferralResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateReferralResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
