/*
 * Converts VerifyAdditionalRequestBody to and from JSON, mapping the Kotlin property token to the
 * key verificationCode in both directions. A single string adapter from Moshi handles the value.
 * fromJson skips other keys and requires verificationCode to be present and non-null, and toJson
 * writes only that key.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyAdditionalRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyAdditionalRequestBody>() {
  /**
   * A body that sends the value under token instead of verificationCode is not matched here and
   * ends in a missing-property error.
   */
  val options: JsonReader.Options = JsonReader.Options.of("verificationCode")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): VerifyAdditionalRequestBody {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "verificationCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyAdditionalRequestBody(
        token = token ?: throw Util.missingProperty("token", "verificationCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VerifyAdditionalRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verificationCode")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "VerifyAdditionalRequestBody" + ")")
}
