/*
 * Holds a view's module list, its UI properties and its style, and any of these may be null.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import enums.Style

@JsonClass(generateAdapter = true)
data class ModuleDeclaration(
    @Json(name = "modules")
    val modules: List<ModuleDetails>?,
    @Json(name = "properties")
    val properties: UIProperties?,
    @Json(name = "style")
    val style: Style?
)
