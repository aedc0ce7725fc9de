/*
 * Named group of categories, referenced by id through categoryIds. Only sort has a default;
 * imageUrl and displayCode are nullable but have none, so Kotlin callers must pass them.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import display.DisplayCode
import java.io.Serializable

@JsonClass(generateAdapter = true)
class MenuV4CategoryGroup(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "categoryIds")
    val categoryIds: List<String>,
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "displayCode")
    val displayCode: DisplayCode?
) : Serializable
