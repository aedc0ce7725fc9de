/*
 * Worldpay checkout configuration. isProduction is false when absent, and both identifiers stay
 * null when missing.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WorldpaySettings(
    @Json(name = "isProduction") val isProduction: Boolean = false,
    @Json(name = "checkoutId") val checkoutId: String?,
    @Json(name = "googlePayMerchantId") val googlePayMerchantId: String?
)
