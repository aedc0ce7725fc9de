/*
 * Maps UserLoginResponse to and from a JSON object through Moshi. The key table and the two value
 * adapters are built once from the Moshi instance. fromJson matches each key by its index in that
 * table and hands the value to the matching adapter, while toJson writes both keys in a fixed
 * order. The token property travels under the JSON key _id.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserLoginResponse>() {
  /**
   * Index order matters: fromJson's branches 0 and 1 assume user first, then _id.
   */
  val options: JsonReader.Options = JsonReader.Options.of("user", "_id")

  val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): UserLoginResponse {
    var user: User? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null throws rather
        // than being stored.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        1 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserLoginResponse(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        token = token ?: throw Util.missingProperty("token", "_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserLoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("_id")
    tokenAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "UserLoginResponse" + ")")
}
