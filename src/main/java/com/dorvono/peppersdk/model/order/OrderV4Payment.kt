/*
 * Declares an order's payment record and its nested auth detail, both Serializable; Moshi
 * generates their JSON adapters, mapping the type, deleted and auth keys to differently named
 * properties.
 */
package com.dorvono.peppersdk.model.order

import payment.PaymentType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * When type, amount or deleted is absent from the JSON, OTHER, 0.0 or false is used.
 */
@JsonClass(generateAdapter = true)
class OrderV4Payment(
    @Json(name = "id") val id: String,
    @Json(name = "userId") val userId: String?,
    @Json(name = "type") val paymentType: PaymentType = PaymentType.OTHER,
    @Json(name = "itemIds") val itemIds: List<String>?,
    @Json(name = "currencyCode") val currencyCode: String?,
    @Json(name = "amount") val amount: Double = 0.0,
    @Json(name = "deleted") val isDeleted: Boolean = false,
    @Json(name = "remainingBalance") val remainingBalance: Double?,
    @Json(name = "auth") val paymentAuth: PaymentAuth?,
    @Json(name = "completedAt") val completedAt: String?): Serializable {
    @JsonClass(generateAdapter = true)
    class PaymentAuth(
        @Json(name = "giftCardNumber") val giftCardNumber: String?
    ) : Serializable
}
