/*
 * Describes the colour and corner styling of a view, mapped from JSON keys spelled with Colour.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * titleTextColor and bodyTextColor default to whatever is passed for anchorTextColor, and
 * useRoundedCorners defaults to true. cornerRadius is nullable but has no default, so a caller
 * must still pass it.
 */
@JsonClass(generateAdapter = true)
public data class UIProperties(
  @Json(name = "tintColour") public val tintColor: String,
  @Json(name = "anchorBackgroundColour") public val anchorBackgroundColor: String,
  @Json(name = "anchorTextColour") public val anchorTextColor: String,
  @Json(name = "titleTextColour") public val titleTextColor: String = anchorTextColor,
  @Json(name = "bodyTextColour") public val bodyTextColor: String = anchorTextColor,
  @Json(name = "primaryActionTextColour") public val primaryActionTextColor: String,
  @Json(name = "primaryActionBackgroundColour") public val primaryActionBackgroundColor: String,
  @Json(name = "useRoundedCorners") public val useRoundedCorners: Boolean = true,
  @Json(name = "cornerRadius") public val cornerRadius: Int?,
)
