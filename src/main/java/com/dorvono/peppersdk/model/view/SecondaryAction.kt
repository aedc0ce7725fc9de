/*
 * Pairs an optional title with an optional ModuleAction, either of which may be absent or null in
 * JSON.
 */
package com.dorvono.peppersdk.model.view

import enums.ModuleAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SecondaryAction(
  @Json(name = "title") public val title: String?,
  @Json(name = "action") public val action: ModuleAction?,
)
