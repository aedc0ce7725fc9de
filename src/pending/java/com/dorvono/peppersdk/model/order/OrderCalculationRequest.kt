package com.dorvono.peppersdk.model.order

import json.Json
import json.JsonClass

/**
 * scenario and items are required. JSON "adjustments" maps to orderLevelAdjustments.
 */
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
