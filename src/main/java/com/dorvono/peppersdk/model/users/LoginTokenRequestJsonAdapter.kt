/*
 * Maps LoginTokenRequest to and from JSON, storing the credential property under the key id.
 * Reading requires a non-null id and ignores other keys. Writing emits only id.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util4.StringUtils

/**
 * This class is a generated class.
 */
public class LoginTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginTokenRequest>() {
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * The last argument is the property name credential, not the JSON key id. Moshi uses it when
   * describing a failed adapter lookup.
   */
  private val adapterForOf1: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "credential")

  public override fun fromJson(reader: JsonReader): LoginTokenRequest {
    var credential: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optsOf0)) {
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              // A payload like {"id":null} fails here and is reported under the property
              // credential and the key id.
              Util.unexpectedNull("credential", "id", reader)

          credential = unwrappedValue
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginTokenRequest(
        credential = credential ?: throw Util.missingProperty("credential", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The key is written as id, so a request built in code round-trips through fromJson.
    adapterForOf1.toJson(writer, value_.credential)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(39,
      "GeneratedJsonAdapter(LoginTokenRequest)")
}
