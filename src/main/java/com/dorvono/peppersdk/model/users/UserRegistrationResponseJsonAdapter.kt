/*
 * Converts UserRegistrationResponse to and from JSON, using a single string adapter for all four
 * fields. fromJson accepts keys in any order, skips unknown ones, and builds the object only once
 * the JSON object closes, throwing if any field is absent or null. toJson writes fullName,
 * firstName, lastName and _id in that order. The id property maps to the JSON key _id in both
 * directions.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRegistrationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRegistrationResponse>() {
  /**
   * The position of each name is its branch index in fromJson, so _id is 3.
   */
  val options: JsonReader.Options = JsonReader.Options.of("fullName", "firstName",
      "lastName", "_id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  override fun fromJson(reader: JsonReader): UserRegistrationResponse {
    var fullName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName", "fullName", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
        // Error messages carry both the Kotlin property id and the JSON key _id, so a failure can
        // be traced from either side.
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several fields are missing the exception names
    // fullName first.
    return UserRegistrationResponse(
        fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        id = id ?: throw Util.missingProperty("id", "_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserRegistrationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullName")
    stringAdapter.toJson(writer, value.fullName)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "UserRegistrationResponse" + ")")
}
