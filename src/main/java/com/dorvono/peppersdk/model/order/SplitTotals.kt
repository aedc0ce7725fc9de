/*
 * Per-split payment totals in which splitsToPay and total are required and the other fields
 * nullable; being Serializable, the object can be serialized only if any taxes list it holds is
 * serializable too.
 */
package com.dorvono.peppersdk.model.order

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitTotals(
    @Json(name = "splitsToPay") val splitsToPay: Int,
    @Json(name = "splits") val splits: Int?,
    @Json(name = "total") val total: Double,
    @Json(name = "cost") val cost: Double?,
    @Json(name = "charges") val charges: Double?,
    @Json(name = "discounts") val discounts: Double?,
    @Json(name = "taxes") val taxes: List<OrderTotals.TaxPart>?) : Serializable
