package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ordering.AdjustmentType
import java.io.Serializable

/**
 * The adapter finds the mask-taking constructor by exact parameter types and maps mask bits to
 * parameter positions, so reordering, adding or retyping a parameter breaks decoding. Wire names
 * differ for isDeleted ("deleted") and chargeDiscount ("charges").
 */
@JsonClass(generateAdapter = true)
data class OrderV4Adjustment(
    @Json(name = "id")
    val id: String,
    @Json(name = "userId")
    val userId: String?,
    @Json(name = "awardId")
    val awardId: String?,
    @Json(name = "quantity")
    val quantity: Int = 0,
    @Json(name = "description")
    val description: String,
    @Json(name = "type")
    val adjustmentType: AdjustmentType? = null,
    @Json(name = "taxToAdd")
    val taxToAdd: Double = 0.0,
    @Json(name = "value")
    val value: Double = 0.0,
    @Json(name = "taxAdded")
    val taxAdded: Double = 0.0,
    @Json(name = "deleted")
    val isDeleted: Boolean = false,
    @Json(name = "isAllocation")
    val isAllocation: Boolean = false,
    @Json(name = "paymentId")
    val paymentId: String?,
    @Json(name = "charges")
    val chargeDiscount: Double = 0.0,
    @Json(name = "chargesTaxToAdd")
    val chargeDiscountTaxToAdd: Double = 0.0,
) : Serializable {
    /**
     * What the checkout reports as the coupon of a DISCOUNT adjustment: its description, the
     * only text the backend sends for it. Not a wire field, so the adapter is unchanged.
     */
    val couponCode: String?
        get() = description
}
