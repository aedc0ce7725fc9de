/*
 * Converts Credential to and from a JSON object with three required string keys: id, token and
 * provider. A single String adapter handles every field. fromJson accepts the keys in any order
 * and skips unknown names. It throws at once on an explicit null, and after the object closes if a
 * key is missing. toJson writes the three keys in a fixed order.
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
public class CredentialJsonAdapter(moshi: Moshi) : JsonAdapter<Credential>() {
  /**
   * The index order here drives the when branches below: 0 is id, 1 is token and 2 is provider.
   */
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("id", "token",
      "provider")

  private val adapterForOf1: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  public override fun fromJson(reader: JsonReader): Credential {
    var id: String? = null
    var token: String? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"provider":"p","id":"a"} matches 2 and then 0, leaves token null, and ends
      // in a missing-property error for token.
      when (reader.selectName(optsOf0)) {
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)

          id = unwrappedValue
        }
        1 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("token", "token", reader)

          token = unwrappedValue
        }
        2 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("provider", "provider", reader)

          provider = unwrappedValue
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // skipValue drops the whole value, including nested objects or arrays, so unknown keys
          // of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key is repeated, the last value read is kept.
    return Credential(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Credential?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    adapterForOf1.toJson(writer, value_.id)
    writer.name("token")
    adapterForOf1.toJson(writer, value_.token)
    writer.name("provider")
    adapterForOf1.toJson(writer, value_.provider)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(32,
      "GeneratedJsonAdapter(Credential)")
}
