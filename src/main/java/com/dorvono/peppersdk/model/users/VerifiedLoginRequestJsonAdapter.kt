/*
 * Maps VerifiedLoginRequest to and from a JSON object with one required string key, token. The
 * string adapter is obtained from Moshi once. fromJson scans all keys, keeps the last token value
 * and skips the rest, then fails if none was found, and toJson writes the single key.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifiedLoginRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifiedLoginRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("token")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): VerifiedLoginRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for token throws immediately instead of being treated as absent.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"token":"a","x":1} yields token "a", while {"x":1} throws for the missing token.
    return VerifiedLoginRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VerifiedLoginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "VerifiedLoginRequest" + ")")
}
