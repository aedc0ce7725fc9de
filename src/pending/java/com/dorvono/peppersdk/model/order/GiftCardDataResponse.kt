package com.dorvono.peppersdk.model.order

import json.Json
import json.JsonClass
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
