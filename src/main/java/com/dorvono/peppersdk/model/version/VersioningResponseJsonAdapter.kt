/*
 * Converts between a VersioningResponse and a JSON object keyed must and should, reading each
 * key's string or null and writing both keys back in that order.
 */
package com.dorvono.peppersdk.model.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VersioningResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VersioningResponse>() {
  val options: JsonReader.Options = JsonReader.Options.of("must", "should")

  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "must")

  override fun fromJson(reader: JsonReader): VersioningResponse {
    reader.beginObject()
    var mustValue: String? = null
    var shouldValue: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so 0 is must and 1 is should. An unknown
      // key returns -1, and both its name and its value must then be skipped. A repeated key
      // overwrites the earlier value, and an absent key stays null.
      when (reader.selectName(options)) {
        0 -> mustValue = nullableStringAdapter.fromJson(reader)
        1 -> shouldValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VersioningResponse(mustValue, shouldValue)
  }

  override fun toJson(writer: JsonWriter, value_: VersioningResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("must")
    nullableStringAdapter.toJson(writer, value_.must)
    writer.name("should")
    nullableStringAdapter.toJson(writer, value_.should)
    writer.endObject()
  }

  /**
   * The capacity 40 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(VersioningResponse)") }
}
