/*
 * Identifies a module by its required, non-null string id.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleDetails(
    @Json(name = "id")
    val id: String
)
