/*
 * Models one payment entry of an order: its type and amount, optional item ids or split count,
 * wallet map, provider and authorization block. The secondary constructor gives a shorter form for
 * payments that carry only 3DSecure data.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a data class, its equality and copy cover all seven properties.
 */
@JsonClass(generateAdapter = true)
data class OrderPaymentBlock(
    @Json(name = "type")
    val type: String,
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "itemIds")
    val itemIds: List<Long>?,
    @Json(name = "splits")
    val splitCount: Int?,
    @Json(name = "wallet")
    val wallet: Map<String, Any?>?,
    /**
     * Payment provider
     */
    @Json(name = "provider")
    val provider: String?,
    /**
     * Payment authorization info
     */
    @Json(name = "auth")
    val auth: PaymentAuthBlock?
) {

    /**
     * Leaves wallet and provider null and wraps threeDSData in a PaymentAuthBlock with no nonce or
     * gift card code. When threeDSData is null, auth is null too.
     */
    constructor(
        type: String,
        amount: Double,
        itemIds: ArrayList<Long>?,
        splitCount: Int?,
        threeDSData: ThreeDSData?
    ) : this(
        type,
        amount,
        itemIds,
        splitCount,
        null,
        null,
        threeDSData?.let { PaymentAuthBlock(null, it, null) }
    )

    /**
     * Payment authorization info
     */
    @JsonClass(generateAdapter = true)
    class PaymentAuthBlock(
        /**
         * Token from the payment method
         */
        @Json(name = "nonce")
        val nonce: String?,
        /**
         * 3DSecure validation data
         */
        @Json(name = "threeDSecureData")
        val threeDSData: ThreeDSData?,
        /**
         * Gift card number (for gift card payments)
         */
        @Json(name = "giftCardNumber")
        val giftCardCode: String?
    )
}
