/*
 * Converts UserResetTokenRequest to and from a JSON object whose single string key is id, using
 * one Moshi string adapter created at construction. fromJson ignores unrecognized keys and throws
 * if id is missing or null, and toJson writes just that key.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResetTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserResetTokenRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): UserResetTokenRequest {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped name first, then value, so any nested object under
      // them is discarded whole.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the input {} the loop never runs, so this throws the missing-property error for id.
    return UserResetTokenRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserResetTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "UserResetTokenRequest" + ")")
}
