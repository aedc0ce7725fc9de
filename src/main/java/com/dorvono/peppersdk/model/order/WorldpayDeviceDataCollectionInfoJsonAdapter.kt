/*
 * Converts WorldpayDeviceDataCollectionInfo to and from JSON. The deviceData value is read and
 * written by the adapter that Moshi supplies for DeviceDataInfo, while transactionReference uses a
 * String adapter. Both fields are required, so fromJson collects them into locals and, after
 * endObject, throws missingProperty for any absent one. An explicit null throws unexpectedNull as
 * soon as it is read, and unknown names are skipped with their values.
 */
package com.dorvono.peppersdk.model.order

import com.dorvono.peppersdk.model.order.WorldpayDeviceDataCollectionInfo.DeviceDataInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorldpayDeviceDataCollectionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorldpayDeviceDataCollectionInfo>() {
  /**
   * Indexes 0 and 1 here match the branches in fromJson, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceData",
      "transactionReference")

  /**
   * Resolved once from the Moshi instance, so nested parsing follows whichever adapter that
   * instance provides for DeviceDataInfo.
   */
  private val deviceDataInfoAdapter: JsonAdapter<DeviceDataInfo> =
      moshi.adapter(DeviceDataInfo::class.java, emptySet(), "deviceDataInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionReference")

  override fun fromJson(reader: JsonReader): WorldpayDeviceDataCollectionInfo {
    var deviceDataInfo: DeviceDataInfo? = null
    var transactionReference: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error takes the Kotlin property name first and the JSON name second; the two differ
        // for this field.
        0 -> deviceDataInfo =
            deviceDataInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceDataInfo",
            "deviceData", reader)
        1 -> transactionReference =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionReference",
            "transactionReference", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorldpayDeviceDataCollectionInfo(
        deviceDataInfo = deviceDataInfo ?: throw Util.missingProperty("deviceDataInfo", "deviceData",
            reader),
        transactionReference = transactionReference ?: throw
            Util.missingProperty("transactionReference", "transactionReference", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorldpayDeviceDataCollectionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceData")
    deviceDataInfoAdapter.toJson(writer, value_.deviceDataInfo)
    writer.name("transactionReference")
    stringAdapter.toJson(writer, value_.transactionReference)
    writer.endObject()
  }

  /**
   * The capacity of 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WorldpayDeviceDataCollectionInfo").append(')')
  }
}
