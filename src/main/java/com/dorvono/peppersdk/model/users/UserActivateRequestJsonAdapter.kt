/*
 * Converts UserActivateRequest to and from a JSON object with two required string fields. fromJson
 * walks the object and stores each field in a nullable local. It builds the instance only after
 * endObject, so key order does not matter and a repeated key overwrites the earlier value. toJson
 * writes both keys in a fixed order.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserActivateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserActivateRequest>() {
  /**
   * The index in this list is what selectName returns, so 0 means id and 1 means token; reordering
   * it means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): UserActivateRequest {
    var id: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
              // An explicit JSON null fails here at once, while an absent key fails later as
              // missingProperty after the whole object has been read.
              throw Util.unexpectedNull("id", "id", reader)
            }
          }
        1 -> {
            token = stringAdapter.fromJson(reader)
            if (token == null) {
              throw Util.unexpectedNull("token", "token", reader)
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
    return UserActivateRequest(
        id = id ?:
            throw Util.missingProperty("id", "id", reader),
        token = token ?:
            throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserActivateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UserActivateRequest)"
}
