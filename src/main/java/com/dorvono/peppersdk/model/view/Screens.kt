/*
 * Holds an anchor module declaration and a string id, both required when read from JSON.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Screens(
  @Json(name = "anchor") public val anchor: ModuleDeclaration,
  @Json(name = "id") public val id: String,
)
