/*
 * Wraps the list of check-ins found under the "checkins" JSON key.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInListResponse(
    @Json(name = "checkins") val checkIns: List<CheckIn>
)
