/*
 * Holds a loyalty balance read from JSON; when the "type" key is absent, the type defaults to
 * POINTS.
 */
package com.dorvono.peppersdk.model.api

import loyalty.LoyaltyBalanceType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoyaltyBalanceResponse(
    @Json(name = "balance")
    val balance: Double,
    @Json(name = "type")
    val type: LoyaltyBalanceType = LoyaltyBalanceType.POINTS,
)
