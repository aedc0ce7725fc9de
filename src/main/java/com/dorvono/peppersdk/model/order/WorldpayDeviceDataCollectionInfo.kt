/*
 * Response model holding a required nested object with a jwt string and a required
 * transactionReference; the Kotlin property deviceDataInfo maps to the JSON name deviceData.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WorldpayDeviceDataCollectionInfo(
    @Json(name = "deviceData") val deviceDataInfo: DeviceDataInfo,
    @Json(name = "transactionReference") val transactionReference: String
) {
    @JsonClass(generateAdapter = true)
    class DeviceDataInfo(
        @Json(name = "jwt") val jwt: String
    )
}
