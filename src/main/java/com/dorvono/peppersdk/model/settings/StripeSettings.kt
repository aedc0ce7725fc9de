/*
 * Pairs a production flag, false by default, with a nullable publishable key, each under the JSON
 * key of the same name.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StripeSettings(
    @Json(name = "isProduction")
    val isProduction: Boolean = false,
    @Json(name = "publishableKey")
    val publishableKey: String?,
)
