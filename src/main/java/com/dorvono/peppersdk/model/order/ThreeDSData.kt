/*
 * Holds device data, challenge data and reference strings for a ThreeDS step; ThreeDSData itself
 * is a plain class, so it compares by identity, while its nested data classes compare by value.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ThreeDSData(
    @Json(name = "deviceData") val deviceData: DeviceData?,
    @Json(name = "challenge") val challenge: ChallengeData?,
    @Json(name = "transactionReference") val transactionReference: String?,
    @Json(name = "verificationToken") val verificationToken: String?,
    @Json(name = "paymentIntentId") val paymentIntentId: String?
) {

    /**
     * Unlike ChallengeData, every DeviceData field is non-null.
     */
    @JsonClass(generateAdapter = true)
    data class DeviceData(
        @Json(name = "collectionReference") val collectionReference: String,
        @Json(name = "userAgentHeader") val userAgentHeader: String,
        @Json(name = "acceptHeader") val acceptHeader: String,
    )

    @JsonClass(generateAdapter = true)
    data class ChallengeData(
        @Json(name = "reference") val reference: String?,
        @Json(name = "returnUrl") val returnUrl: String?,
    )

}
