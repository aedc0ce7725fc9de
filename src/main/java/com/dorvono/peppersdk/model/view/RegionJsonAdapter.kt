/*
 * Converts Region values to and from JSON objects with the keys latitude, longitude and width,
 * reading and writing all three through one shared Double adapter. fromJson stores each key in a
 * nullable local as it walks the object, so keys may come in any order, and it skips unknown keys.
 * It builds the Region only after endObject. A JSON null fails as soon as it is read, while an
 * absent key fails at construction. If a key repeats, the later value is kept. toJson writes all
 * three keys in a fixed order.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RegionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Region>() {
  /**
   * selectName returns the index of a matched name in this list, so this order fixes the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "width")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Region").append(')') }

  override fun fromJson(reader: JsonReader): Region {
    var latitude: Double? = null
    var longitude: Double? = null
    var width: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // latitude
          latitude = doubleAdapter.fromJson(reader) ?:
              throw unexpectedNull("latitude", "latitude", reader)
        }
        1 -> {
          // longitude
          longitude = doubleAdapter.fromJson(reader) ?:
              throw unexpectedNull("longitude", "longitude", reader)
        }
        2 -> {
          // width
          width = doubleAdapter.fromJson(reader) ?:
              throw unexpectedNull("width", "width", reader)
        }
      }
    }
    reader.endObject()
    return Region(
        latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw missingProperty("longitude", "longitude", reader),
        width = width ?: throw missingProperty("width", "width", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Region?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("width")
    doubleAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
