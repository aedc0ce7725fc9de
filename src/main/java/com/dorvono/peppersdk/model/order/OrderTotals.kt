/*
 * Holds an order's money totals and tax breakdown as Java-serializable values that Moshi maps by
 * the annotated JSON keys.
 */
package com.dorvono.peppersdk.model.order

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty JSON object yields zero amounts and an empty tax list.
 */
@JsonClass(generateAdapter = true)
data class OrderTotals(
    @Json(name = "cost")
    val cost: Double = 0.0,

    @Json(name = "discounts")
    val discounts: Double = 0.0,

    @Json(name = "charges")
    val charges: Double = 0.0,

    @Json(name = "total")
    val total: Double = 0.0,

    @Json(name = "balance")
    val balance: Double = 0.0,

    @Json(name = "splittableTotal")
    val splitTotal: Double = 0.0,

    @Json(name = "taxes")
    val taxes: List<TaxPart>? = listOf(),

    @Json(name = "tips")
    val tips: Double = 0.0,

    @Json(name = "payments")
    val payments: Double = 0.0
): Serializable {
    /**
     * Nothing here has a default, so each tax entry needs all three keys.
     */
    @JsonClass(generateAdapter = true)
    data class TaxPart(@Json(name = "name") val name: String,
                       @Json(name = "amount") val amount: Double,
                       @Json(name = "inclusive") val isInclusive: Boolean): Serializable
}
