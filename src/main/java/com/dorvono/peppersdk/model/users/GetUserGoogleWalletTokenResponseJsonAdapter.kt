/*
 * Converts the token response to and from a one-key JSON object. fromJson skips every key except
 * token and fails when token is null or absent. toJson writes only the token key.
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
public class GetUserGoogleWalletTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserGoogleWalletTokenResponse>() {
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("token")

  private val adapterForOf1: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "token")

  public override fun fromJson(reader: JsonReader): GetUserGoogleWalletTokenResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optsOf0)) {
        // With a one-name options list, selectName can return only 0 or -1, so these two branches
        // cover every key.
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("token", "token", reader)

          token = unwrappedValue
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {}, or one holding only other keys, reaches this point with token still
    // null and throws a missing-property error naming token.
    return GetUserGoogleWalletTokenResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetUserGoogleWalletTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    adapterForOf1.toJson(writer, value_.token)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(54,
      "GeneratedJsonAdapter(GetUserGoogleWalletTokenResponse)")
}
