/*
 * Holds one check-in: a location id and title, plus the record's own id, read from the "_id" key.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckIn(
    @Json(name = "locationId") val locationId: String,
    @Json(name = "locationTitle") val locationTitle: String,
    @Json(name = "_id") val id: String
)
