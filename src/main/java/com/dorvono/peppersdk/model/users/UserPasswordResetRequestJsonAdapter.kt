/*
 * Reads and writes UserPasswordResetRequest as a flat JSON object of three strings. One shared
 * string adapter, obtained from Moshi at construction, serves all three fields. fromJson collects
 * them in any key order into nullable locals and builds the object only after the closing brace,
 * and toJson emits resettoken, id and password in that order. Both directions require every field
 * to be a non-null string.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserPasswordResetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPasswordResetRequest>() {
  /**
   * Positions here are the indices matched in fromJson: 0 is resettoken, 1 is id and 2 is
   * password.
   */
  val options: JsonReader.Options = JsonReader.Options.of("resettoken", "id", "password")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): UserPasswordResetRequest {
    var token: String? = null
    var credential: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so the name and then
      // its value must both be skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "resettoken", reader)
        1 -> credential = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credential", "id", reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserPasswordResetRequest(
        token = token ?: throw Util.missingProperty("token", "resettoken", reader),
        credential = credential ?: throw Util.missingProperty("credential", "id", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserPasswordResetRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resettoken")
    stringAdapter.toJson(writer, value.token)
    writer.name("id")
    stringAdapter.toJson(writer, value.credential)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "UserPasswordResetRequest" + ")")
}
