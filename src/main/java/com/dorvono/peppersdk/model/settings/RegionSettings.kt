/*
 * Holds a region's code, currency, distance unit, phone code and tax label as six nullable
 * strings, each under the JSON key of the same name.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegionSettings(
    @Json(name = "code")
    val code: String?,
    @Json(name = "currencyCode")
    val currencyCode: String?,
    @Json(name = "currencySymbol")
    val currencySymbol: String?,
    @Json(name = "distanceUnit")
    val distanceUnit: String?,
    @Json(name = "phoneNumberCode")
    val phoneNumberCode: String?,
    @Json(name = "taxLabel")
    val taxLabel: String?,
)
