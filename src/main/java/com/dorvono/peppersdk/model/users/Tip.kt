/*
 * Pairs a scheme with an amount and compares by value. Serializable allows Java serialization only
 * if the scheme value also serializes.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import com.dorvono.peppersdk.model.users.TipScheme

@JsonClass(generateAdapter = true)
data class Tip(
    @Json(name = "scheme") val scheme: TipScheme,
    @Json(name = "amount") val amount: Double
) :
    Serializable
