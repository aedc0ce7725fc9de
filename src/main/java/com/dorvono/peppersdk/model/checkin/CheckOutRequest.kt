/*
 * A check-out request body whose single state field defaults to "CHECKEDOUT".
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckOutRequest(
    @Json(name = "state") val state: String = "CHECKEDOUT"
)
