package com.dorvono.peppersdk.model.order

import ordering.AdjustmentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only type is required; awardId, quantity and value may each be null.
 */
@JsonClass(generateAdapter = true)
class OrderRequestAdjustment(
        @Json(name = "awardId")
        val awardId: String?,

        @Json(name = "quantity")
        val quantity: Int?,

        @Json(name = "type")
        val type: AdjustmentType,

        @Json(name = "value")
        val value: Double?,

        /** A coupon code the guest entered: sent as a DISCOUNT for the backend to price. */
        @Json(name = "couponCode")
        val couponCode: String? = null
)
