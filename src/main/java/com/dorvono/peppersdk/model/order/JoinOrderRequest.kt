/*
 * Declares the body of a join-order request, in which only locationId must be present and the
 * other four fields may be null.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JoinOrderRequest(
    @Json(name = "pin")
    val pin: String?,
    @Json(name = "deliveryLocation")
    val deliveryLocation: String?,
    @Json(name = "locationId")
    val locationId: String,
    @Json(name = "createIfNotFound")
    val createIfNotFound: Boolean?,
    @Json(name = "checkId")
    val checkId: String?
)
