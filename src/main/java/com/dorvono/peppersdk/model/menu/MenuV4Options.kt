/*
 * Holds a menu's tag categories and allergens as two lists, each empty when not supplied, and
 * supports Java serialization.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class MenuV4Options(
    @Json(name = "tags") val tagCategories: List<TagCategory> = listOf(),
    @Json(name = "allergens") val allergens: List<Allergen> = listOf()
) : Serializable
