/*
 * Holds one module of a view: id and index can't be null, and every other value may be.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.modules.BannerSize
import enums.ItemShape
import enums.ModuleType

/**
 * A missing display falls back to a rectangle shape, BannerSize.SINGLE rather than ModuleDisplay's
 * own DEFAULT, and a null item count.
 */
@JsonClass(generateAdapter = true)
data class Module(
    @Json(name = "id")
    val id: String,
    @Json(name = "index")
    val index: Int,
    @Json(name = "type")
    val type: ModuleType?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "display")
    val display: ModuleDisplay = ModuleDisplay(ItemShape.RECTANGLE, BannerSize.SINGLE, null),
    @Json(name = "secondaryAction")
    val secondaryAction: SecondaryAction?,
    @Json(name = "items")
    val items: List<ModuleItem>?,
    @Json(name = "properties")
    val properties: ModuleProperties?
)
