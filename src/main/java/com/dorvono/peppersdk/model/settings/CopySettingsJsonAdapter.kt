/*
 * Reads and writes CopySettings as a JSON object with one optional string key,
 * "feedbackEmailAddress". The field is nullable and has no default, so fromJson needs no mask. A
 * missing key and a JSON null both leave the field null, and unknown keys are skipped.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CopySettingsJsonAdapter(moshi: Moshi) : JsonAdapter<CopySettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedbackEmailAddress")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "feedbackEmailAddress")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CopySettings").append(')')
    }

  override fun fromJson(reader: JsonReader): CopySettings {
    var feedbackEmailAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the boolean adapters, this has no null check, so a JSON null is stored as null.
        0 -> feedbackEmailAddress = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CopySettings(
        feedbackEmailAddress = feedbackEmailAddress
    )
  }

  override fun toJson(writer: JsonWriter, value: CopySettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedbackEmailAddress")
    // The key is written even when the address is null.
    stringAdapter.toJson(writer, value.feedbackEmailAddress)
    writer.endObject()
  }
}
