/*
 * Holds three flags, requireProfilePhoto, suggestOnAnchor and limitLocationRange, each with a
 * constructor default of false.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInSettings(
  @Json(name = "requireProfilePhoto") val requireProfilePhoto: Boolean = false,
  @Json(name = "suggestOnAnchor") val suggestOnAnchor: Boolean = false,
  @Json(name = "limitLocationRange") val limitLocationRange: Boolean = false)
