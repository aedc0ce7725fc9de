/*
 * Tip configuration for one scenario. defaultValue is 0 when the "default" key is absent, and
 * scheme and values stay null when missing.
 */
package com.dorvono.peppersdk.model.settings

import com.dorvono.peppersdk.model.users.TipScheme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TippingSettings(
    @Json(name = "scheme") val scheme: TipScheme?,
    @Json(name = "default") val defaultValue: Int = 0,
    @Json(name = "values") val values: List<Double>?
)
