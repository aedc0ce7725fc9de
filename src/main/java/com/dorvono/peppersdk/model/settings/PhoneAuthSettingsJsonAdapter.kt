/*
 * Reads and writes PhoneAuthSettings as a JSON object whose one known key holds an array of
 * strings. Other keys are skipped. The constructor is called directly because no parameter has a
 * default.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options

class PhoneAuthSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PhoneAuthSettings>() {
  private val options: Options = Options.of("supportedCountryCallingCodes")

  /**
   * Types.newParameterizedType builds List<String>, so Moshi picks a list adapter with String
   * elements instead of an untyped one.
   */
  private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "supportedCountryCallingCodes")

  override fun fromJson(reader: JsonReader): PhoneAuthSettings {
    var supportedCountryCallingCodes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or a JSON null leaves the list null; an empty array gives an empty list,
        // not null.
        0 -> supportedCountryCallingCodes = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhoneAuthSettings(
      supportedCountryCallingCodes = supportedCountryCallingCodes
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneAuthSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supportedCountryCallingCodes")
    listAdapter.toJson(writer, value.supportedCountryCallingCodes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PhoneAuthSettings)"
}
