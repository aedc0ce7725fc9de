/*
 * One menu category with its products and optional modifiers; only id and title lack defaults, and
 * the JSON key "visible" maps to isVisible.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class MenuV4Category(
    @Json(name = "id")
    val id: String,
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "isAvailable")
    val isAvailable: Boolean = true,
    @Json(name = "title")
    val title: String,
    @Json(name = "imageUrl")
    val imageUrl: String? = null,
    @Json(name = "products")
    val products: List<MenuV4Product> = listOf(),
    @Json(name = "modifiers")
    val modifiers: List<ProductModifier>? = null,
    @Json(name = "visible")
    val isVisible: Boolean = true,
    @Json(name = "hideUnavailableProducts")
    val hideUnavailableProducts: Boolean = false
) : Serializable, Comparable<MenuV4Category> {
    /**
     * Orders ascending by sort only, so categories with equal sort compare as 0 whatever their
     * other fields; for example, sort 1 comes before sort 5.
     */
    override fun compareTo(other: MenuV4Category): Int = sort.compareTo(other.sort)
}
