/*
 * Converts the nested DeviceDataInfo to and from a JSON object with one required jwt string. Other
 * names are skipped, and a repeated jwt keeps the last value. An explicit null fails at once with
 * unexpectedNull. A missing jwt fails with missingProperty after endObject, once the whole object
 * has been consumed.
 */
package com.dorvono.peppersdk.model.order

import com.dorvono.peppersdk.model.order.WorldpayDeviceDataCollectionInfo.DeviceDataInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorldpayDeviceDataCollectionInfo_DeviceDataInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceDataInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jwt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jwt")

  override fun fromJson(reader: JsonReader): DeviceDataInfo {
    var jwt: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "jwt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so an object without jwt is fully read before the
    // error is thrown.
    return DeviceDataInfo(
        jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceDataInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jwt")
    stringAdapter.toJson(writer, value_.jwt)
    writer.endObject()
  }

  /**
   * The capacity of 69 is the exact length: 21 for the prefix, 47 for
   * "WorldpayDeviceDataCollectionInfo.DeviceDataInfo" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("WorldpayDeviceDataCollectionInfo.DeviceDataInfo").append(')')
  }
}
