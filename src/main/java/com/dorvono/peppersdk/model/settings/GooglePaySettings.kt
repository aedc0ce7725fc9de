/*
 * Holds Google Pay configuration: three optional merchant strings plus three card-network flags
 * that default to false when absent from the JSON.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePaySettings(
    @Json(name = "merchantId") val merchantId: String?,
    @Json(name = "merchantTitle") val merchantTitle: String?,
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "supportedNetworksMastercard") val isSupportedNetworksMastercard: Boolean = false,
    @Json(name = "supportedNetworksVisa") val isSupportedNetworksVisa: Boolean = false,
    @Json(name = "supportedNetworksAmex") val isSupportedNetworksAmex: Boolean = false
)
