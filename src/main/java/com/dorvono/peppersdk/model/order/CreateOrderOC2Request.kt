/*
 * Holds an order request. scenario, locationId and items are required, while adjustments,
 * payments, deliveryLocation and note may be null. pendingOrderId, isOpen and timeSlot default to
 * null, false and null when their keys are absent. orderLevelAdjustments and notes are exposed in
 * JSON as adjustments and note.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ordering.OrderOption

@JsonClass(generateAdapter = true)
class CreateOrderOC2Request(
    @Json(name = "scenario")
    val scenario: OrderOption,
    @Json(name = "locationId")
    val locationId: String,
    @Json(name = "items")
    val items: List<OrderRequestItem>,
    @Json(name = "adjustments")
    val orderLevelAdjustments: List<OrderRequestAdjustment>?,
    @Json(name = "payments")
    val payments: List<OrderPaymentBlock>?,
    @Json(name = "deliveryLocation")
    val deliveryLocation: String?,
    @Json(name = "note")
    val notes: String?,
    @Json(name = "pendingOrderId")
    val pendingOrderId: Long? = null,
    @Json(name = "isOpen")
    val isOpen: Boolean = false,
    @Json(name = "timeSlot")
    val timeSlot: OrderTimeSlot? = null
)
