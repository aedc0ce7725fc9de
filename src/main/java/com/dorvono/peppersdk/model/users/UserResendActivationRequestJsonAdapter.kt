/*
 * Reads and writes UserResendActivationRequest as a one-field JSON object {"id": string}, with a
 * string adapter taken from Moshi once at construction. fromJson skips any other keys and requires
 * id to be present and non-null. toJson refuses a null value outright.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResendActivationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserResendActivationRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): UserResendActivationRequest {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If id appears twice, the later value wins, since each match simply reassigns the local.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserResendActivationRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserResendActivationRequest?) {
    // A null request is refused here rather than written as JSON null. The nullSafe() wrapper of
    // this adapter is the route for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "UserResendActivationRequest" + ")")
}
