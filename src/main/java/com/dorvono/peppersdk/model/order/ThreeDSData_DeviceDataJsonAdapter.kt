/*
 * Converts ThreeDSData.DeviceData to and from a JSON object with three required string fields.
 * fromJson matches each name against the options table, keeps each value in a local, and builds
 * the object only after endObject. A missing field fails there with missingProperty, while an
 * explicit JSON null fails as soon as it is read, with unexpectedNull. Unknown names are skipped
 * along with their values. toJson writes the same three names in a fixed order through one shared
 * String adapter.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThreeDSData_DeviceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreeDSData.DeviceData>() {
  /**
   * Each name's position here is the index selectName returns, so the branches 0, 1 and 2 in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collectionReference", "userAgentHeader",
      "acceptHeader")

  /**
   * One String adapter, looked up once from the Moshi instance, serves all three fields in both
   * directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "collectionReference")

  override fun fromJson(reader: JsonReader): ThreeDSData.DeviceData {
    var collectionReference: String? = null
    var userAgentHeader: String? = null
    var acceptHeader: String? = null
    reader.beginObject()
    // If a name appears twice, the later value overwrites the earlier one, so the last value wins.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> collectionReference =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionReference",
            "collectionReference", reader)
        1 -> userAgentHeader =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgentHeader",
            "userAgentHeader", reader)
        2 -> acceptHeader =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptHeader", "acceptHeader",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object has been consumed, so a missing field is
    // reported once the reader is past the closing brace.
    return ThreeDSData.DeviceData(
        collectionReference = collectionReference ?: throw
            Util.missingProperty("collectionReference", "collectionReference", reader),
        userAgentHeader = userAgentHeader ?: throw Util.missingProperty("userAgentHeader",
            "userAgentHeader", reader),
        acceptHeader = acceptHeader ?: throw Util.missingProperty("acceptHeader", "acceptHeader",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreeDSData.DeviceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collectionReference")
    stringAdapter.toJson(writer, value_.collectionReference)
    writer.name("userAgentHeader")
    stringAdapter.toJson(writer, value_.userAgentHeader)
    writer.name("acceptHeader")
    stringAdapter.toJson(writer, value_.acceptHeader)
    writer.endObject()
  }

  /**
   * The initial capacity of 44 is the exact result length: 21 for the prefix, 22 for
   * "ThreeDSData.DeviceData" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ThreeDSData.DeviceData").append(')')
  }
}
