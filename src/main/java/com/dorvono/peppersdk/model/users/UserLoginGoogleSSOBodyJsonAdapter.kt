/*
 * Reads and writes UserLoginGoogleSSOBody as a JSON object with one required string, idToken.
 * fromJson ignores unknown keys and throws if idToken is null or absent. If the key repeats, the
 * last value wins. toJson writes exactly that one key.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserLoginGoogleSSOBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserLoginGoogleSSOBody>() {
  /**
   * A single option, so selectName yields 0 for idToken and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  override fun fromJson(reader: JsonReader): UserLoginGoogleSSOBody {
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            idToken = stringAdapter.fromJson(reader)
            if (idToken == null) {
              throw Util.unexpectedNull("idToken", "idToken", reader)
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserLoginGoogleSSOBody(
        idToken = idToken ?:
            throw Util.missingProperty("idToken", "idToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserLoginGoogleSSOBody?) {
    if (value_ == null) {
      // Null input throws instead of writing JSON null; wrapping the adapter with nullSafe() is
      // what handles null values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UserLoginGoogleSSOBody)"
}
