package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/* Data Transfer Object for Checkout */
@JsonClass(generateAdapter = true)
class GetOrderCheckoutInfo(
    @Json(name = "adjustments")
    val adjustments: List<OrderRequestAdjustment>?,

    @Json(name = "splits")
    val splitCount: Int?,

    @Json(name = "itemIds")
    val claimedItems: List<Long>?
)
