package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * POJO to map gift card balance API response.
 */
@JsonClass(generateAdapter = true)
class GiftCardDataResponse(
    /**
     * Gift card number
     */
    @Json(name = "giftcardNum")
    val giftCardNumber: String,
    /**
     * Balance associated with the given gift card.
     */
    @Json(name = "balance")
    val balance: Double
) : Serializable
