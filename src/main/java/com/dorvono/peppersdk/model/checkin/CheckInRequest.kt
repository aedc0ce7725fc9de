/*
 * A check-in request body naming a user and a location; type and trigger fall back to "MANUAL" and
 * "GEO" when not given.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInRequest(
    @Json(name = "userId") val userId: String,
    @Json(name = "locationId") val locationId: String,
    @Json(name = "type") val type: String = "MANUAL",
    @Json(name = "trigger") val trigger: String = "GEO"
)
