/*
 * Holds the "tippingIncluded" flag, whose constructor default is false.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftCardSettings(
  @Json(name = "tippingIncluded") val tippingIncluded: Boolean = false)
