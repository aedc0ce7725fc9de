/*
 * Maps AddCredentialRequest to and from JSON and renames the credential property to the key id in
 * both directions. Credential and provider share one String adapter and must be present and
 * non-null. skipVerification may be missing or null, and in either case it stays null. The reader
 * collects values into nullable locals during one pass over the object and builds the request only
 * after endObject.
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
public class AddCredentialRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddCredentialRequest>() {
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("id", "provider",
      "skipVerification")

  private val adapterForOf1: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "credential")

  /**
   * javaObjectType asks Moshi for the boxed Boolean adapter, which can read and write JSON null
   * and so matches the nullable property.
   */
  private val adapterForOf2: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
      "skipVerification")

  public override fun fromJson(reader: JsonReader): AddCredentialRequest {
    var credential: String? = null
    var provider: String? = null
    var skipVerification: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optsOf0)) {
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              // Error helpers name the Kotlin property first and the JSON key second, so a null id
              // is reported as credential.
              Util.unexpectedNull("credential", "id", reader)

          credential = unwrappedValue
        }
        1 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("provider", "provider", reader)

          provider = unwrappedValue
        }
        // This branch has no null check, so a JSON null or a missing key both leave
        // skipVerification as null.
        2 -> skipVerification = adapterForOf2.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddCredentialRequest(
        credential = credential ?: throw Util.missingProperty("credential", "id", reader),
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        skipVerification = skipVerification
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddCredentialRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    adapterForOf1.toJson(writer, value_.credential)
    writer.name("provider")
    adapterForOf1.toJson(writer, value_.provider)
    writer.name("skipVerification")
    // A null flag is passed to the boxed adapter rather than skipped, so how it appears in the
    // output depends on the writer's null settings.
    adapterForOf2.toJson(writer, value_.skipVerification)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(42,
      "GeneratedJsonAdapter(AddCredentialRequest)")
}
