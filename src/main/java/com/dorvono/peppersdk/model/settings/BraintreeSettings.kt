/*
 * Holds one isProduction flag whose constructor default is false.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BraintreeSettings(
  @Json(name = "isProduction") val isProduction: Boolean = false)
