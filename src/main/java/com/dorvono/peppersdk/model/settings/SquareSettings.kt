/*
 * Pairs a production flag, false by default, with a nullable location id kept in squareLocationId
 * under the JSON key "locationId".
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SquareSettings(
    @Json(name = "isProduction")
    val isProduction: Boolean = false,
    @Json(name = "locationId")
    val squareLocationId: String?,
)
