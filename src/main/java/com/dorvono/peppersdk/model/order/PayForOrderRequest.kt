/*
 * Request body for paying an order, with every field nullable; the properties payment and
 * orderLevelAdjustments map to the JSON keys payments and adjustments.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayForOrderRequest(@Json(name = "splitNumber") val splitNumber: Int?,
                              @Json(name = "payments") val payment: List<OrderPaymentBlock>?,
                              @Json(name = "adjustments") val orderLevelAdjustments: List<OrderRequestAdjustment>?)
