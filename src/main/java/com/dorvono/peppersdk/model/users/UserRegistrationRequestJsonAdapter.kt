/*
 * Serializes UserRegistrationRequest to and from JSON with four Moshi adapters fetched once at
 * construction: one for required strings, one for the credential list, one that accepts null
 * strings, and one for booleans. fromJson fills seven nullable locals as keys arrive in any order,
 * then checks after the closing brace that the five required ones were seen. toJson names all
 * seven keys in a fixed order and passes null optional values to the nullable adapter.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserRegistrationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRegistrationRequest>() {
  /**
   * Indices 0 to 6 line up with the branches in fromJson, so inserting a key in the middle shifts
   * every later branch.
   */
  val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "credentials", "uniqueDeviceIdAndroid", "birthdate", "hasAgreedToShareData",
      "hasAgreedToReceiveMarketing")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Built from a parameterized List<Credential> type so Moshi resolves an element adapter for
   * Credential.
   */
  val credentialsAdapter: JsonAdapter<List<Credential>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Credential::class.java),
      emptySet(), "credentials")

  /**
   * Same String lookup as stringAdapter, but typed String? so a JSON null decodes to null instead
   * of reaching an unexpectedNull check.
   */
  val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceId")

  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasAgreedToShareData")

  override fun fromJson(reader: JsonReader): UserRegistrationRequest {
    var firstName: String? = null
    var lastName: String? = null
    var credentials: List<Credential>? = null
    var deviceId: String? = null
    var birthdate: String? = null
    var hasAgreedToShareData: Boolean? = null
    var hasAgreedToReceiveMarketing: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
        2 -> credentials = credentialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentials",
            "credentials", reader)
        // deviceId and birthdate are optional: a missing key and an explicit null both leave them
        // null, and no error is raised.
        3 -> deviceId = optionalStringAdapter.fromJson(reader)
        4 -> birthdate = optionalStringAdapter.fromJson(reader)
        // Neither consent flag has a default, so if either key is absent, the missingProperty
        // check below throws.
        5 -> hasAgreedToShareData = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAgreedToShareData", "hasAgreedToShareData", reader)
        6 -> hasAgreedToReceiveMarketing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAgreedToReceiveMarketing", "hasAgreedToReceiveMarketing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"firstName":"A","lastName":"B","credentials":[]} fails on hasAgreedToShareData,
    // the first missing required field in argument order, after deviceId and birthdate have
    // already been set to null.
    return UserRegistrationRequest(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        credentials = credentials ?: throw Util.missingProperty("credentials", "credentials", reader),
        deviceId = deviceId,
        birthdate = birthdate,
        hasAgreedToShareData = hasAgreedToShareData ?: throw Util.missingProperty("hasAgreedToShareData", "hasAgreedToShareData", reader),
        hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing ?: throw Util.missingProperty("hasAgreedToReceiveMarketing", "hasAgreedToReceiveMarketing", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserRegistrationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)

    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)

    writer.name("credentials")
    credentialsAdapter.toJson(writer, value.credentials)

    // The Kotlin property deviceId is written under uniqueDeviceIdAndroid to match the key
    // fromJson reads.
    writer.name("uniqueDeviceIdAndroid")
    optionalStringAdapter.toJson(writer, value.deviceId)

    writer.name("birthdate")
    optionalStringAdapter.toJson(writer, value.birthdate)

    writer.name("hasAgreedToShareData")
    booleanAdapter.toJson(writer, value.hasAgreedToShareData)

    writer.name("hasAgreedToReceiveMarketing")
    booleanAdapter.toJson(writer, value.hasAgreedToReceiveMarketing)

    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(" + "UserRegistrationRequest" + ")")
}
