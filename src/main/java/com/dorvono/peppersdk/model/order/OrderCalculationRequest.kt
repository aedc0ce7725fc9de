/*
 * Carries an order calculation request in which scenario and items are mandatory, while
 * adjustments, pending order id, delivery location and time slot may be null.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderCalculationRequest(
    @Json(name = "scenario")
    val scenario: OrderScenario,
    @Json(name = "items")
    val items: List<OrderRequestItem>,
    @Json(name = "adjustments")
    val orderLevelAdjustments: List<OrderRequestAdjustment>?,
    @Json(name = "pendingOrderId")
    val pendingOrderId: Long?,
    @Json(name = "deliveryLocation")
    val deliveryLocation: String?,
    @Json(name = "timeSlot")
    val timeSlot: OrderTimeSlot?
)
