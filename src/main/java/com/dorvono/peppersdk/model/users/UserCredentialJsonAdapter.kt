/*
 * Reads and writes UserCredential as a flat JSON object. fromJson fills six nullable locals as
 * keys arrive in any order, then checks after endObject that _id, id, isVerified and isPrimary
 * were seen. parentCredentialId and provider may be absent or null, and then they stay null. The
 * JSON keys _id and id map to the properties id and credential, so the names swap between JSON and
 * Kotlin. toJson always writes all six keys in one fixed order.
 */
package com.dorvono.peppersdk.model.users

import auth.AuthMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserCredentialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserCredential>() {
  /**
   * Positions here match the when branches in fromJson: 0 _id, 1 parentCredentialId, 2 id, 3
   * isVerified, 4 isPrimary, 5 provider.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "parentCredentialId", "id",
      "isVerified", "isPrimary", "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentCredentialId")

  /**
   * Shared by isVerified and isPrimary; a JSON null read through it is caught by the explicit null
   * checks in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVerified")

  /**
   * How an AuthMode value looks in JSON depends on the adapter the given Moshi instance supplies
   * for that type; a null result is accepted and kept.
   */
  private val providerAdapter: JsonAdapter<AuthMode?> = moshi.adapter(AuthMode::class.java,
      emptySet(), "provider")

  override fun fromJson(reader: JsonReader): UserCredential {
    var id: String? = null
    var parentCredentialId: String? = null
    var credential: String? = null
    var isVerified: Boolean? = null
    var isPrimary: Boolean? = null
    var provider: AuthMode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
              throw Util.unexpectedNull("id", "_id", reader)
            }
          }
        1 -> {
            parentCredentialId = nullableStringAdapter.fromJson(reader)
          }
        2 -> {
            credential = stringAdapter.fromJson(reader)
            if (credential == null) {
              // The error reports property credential with JSON key id, in line with the swapped
              // names.
              throw Util.unexpectedNull("credential", "id", reader)
            }
          }
        3 -> {
            isVerified = booleanAdapter.fromJson(reader)
            if (isVerified == null) {
              throw Util.unexpectedNull("isVerified", "isVerified", reader)
            }
          }
        4 -> {
            isPrimary = booleanAdapter.fromJson(reader)
            if (isPrimary == null) {
              throw Util.unexpectedNull("isPrimary", "isPrimary", reader)
            }
          }
        5 -> {
            provider = providerAdapter.fromJson(reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"_id":"a","id":"b","isVerified":true,"isPrimary":false} yields id a and
    // credential b, with parentCredentialId and provider null.
    return UserCredential(
        id = id ?:
            throw Util.missingProperty("id", "_id", reader),
        parentCredentialId = parentCredentialId,
        credential = credential ?:
            throw Util.missingProperty("credential", "id", reader),
        isVerified = isVerified ?:
            throw Util.missingProperty("isVerified", "isVerified", reader),
        isPrimary = isPrimary ?:
            throw Util.missingProperty("isPrimary", "isPrimary", reader),
        provider = provider
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserCredential?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("parentCredentialId")
    nullableStringAdapter.toJson(writer, value_.parentCredentialId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.credential)
    writer.name("isVerified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.name("provider")
    providerAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UserCredential)"
}
