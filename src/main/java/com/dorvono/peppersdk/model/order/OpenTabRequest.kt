/*
 * Describes a request to open a tab at a location, where deliveryLocation defaults to null and
 * scenario defaults to OrderScenario.TAB.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OpenTabRequest @JvmOverloads internal constructor(
    @Json(name = "locationId")
    val locationId: String,
    @Json(name = "deliveryLocation")
    val deliveryLocation: String? = null,
    @Json(name = "scenario")
    val scenario: OrderScenario = OrderScenario.TAB
)
