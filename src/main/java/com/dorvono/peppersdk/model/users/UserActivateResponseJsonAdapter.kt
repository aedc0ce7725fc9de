/*
 * Reads and writes UserActivateResponse as a JSON object. Its _id string becomes token, and its
 * user object is handed to the Moshi adapter for User. Both fields are required: a null value
 * throws during the walk, and a missing key throws after endObject. Unknown keys are skipped
 * whole, nested values included.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserActivateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserActivateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Resolved once when the adapter is built; every user value, with its nested objects, is parsed
   * and written through it.
   */
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): UserActivateResponse {
    var token: String? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            token = stringAdapter.fromJson(reader)
            if (token == null) {
              // The error names both the Kotlin property token and the JSON key _id, since the two
              // differ.
              throw Util.unexpectedNull("token", "_id", reader)
            }
          }
        1 -> {
            user = userAdapter.fromJson(reader)
            if (user == null) {
              throw Util.unexpectedNull("user", "user", reader)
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
    return UserActivateResponse(
        token = token ?:
            throw Util.missingProperty("token", "_id", reader),
        user = user ?:
            throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserActivateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under _id, not token, so the output reads back through fromJson into the same
    // property.
    writer.name("_id")
    stringAdapter.toJson(writer, value_.token)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UserActivateResponse)"
}
