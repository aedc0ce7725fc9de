/*
 * Holds a time window's start and end instants and whether it is available, mapped to JSON keys.
 */
package com.dorvono.peppersdk.model.timeslot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class TimeSlotModel(
    @Json(name = "start") val start: Date,
    @Json(name = "end") val end: Date,
    @Json(name = "available") val available: Boolean,
)
