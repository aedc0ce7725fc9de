/*
 * Describes one modifier group on a menu product, with its option entries, its product entries and
 * the limits on how many may be picked. All three classes are JSON models with Moshi-generated
 * adapters, implement Serializable, and order themselves by their sort value alone.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProductModifier(
    @Json(name = "id") val id: String,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "minSelect") val minOptionSelectionCount: Int = 0,
    @Json(name = "maxSelect") val maxOptionSelectionCount: Int = 1,
    @Json(name = "selected") val selected: List<String> = emptyList(),
    @Json(name = "options") val options: List<ModifierOption>?,
    @Json(name = "products") val products: List<ModifierProduct>?,
    @Json(name = "bundle") val isBundleModifier: Boolean = false,
    @Json(name = "allowQuantitySelect") val allowQuantitySelect: Boolean = false,
    @Json(name = "isCollapsed") val isCollapsedByDefault: Boolean = false,
    @Transient val isHidden: Boolean = false,
) : Serializable, Comparable<ProductModifier> {
    @JsonClass(generateAdapter = true)
    data class ModifierOption(
        @Json(name = "id") val id: String,
        @Json(name = "sort") val sort: Int = 0,
        @Json(name = "title") val title: String,
        @Json(name = "price") val price: Double = 0.0,
        @Json(name = "active") val active: Boolean = true,
        @Json(name = "selected") val isSelectedByDefault: Boolean = false,
        @Json(name = "imageUrl") val image: String? = null,
        @Json(name = "nutrition") val providedNutritionalInformation: List<MenuV4Product.Nutrition>? = null,
        @Transient val caloriesNutrient: MenuV4Product.Nutrition.NutritionInfoPart? = null,
    ) : Serializable, Comparable<ModifierOption> {
        override fun compareTo(other: ModifierOption) = sort.compareTo(other.sort)
    }
    /**
     * Unlike ModifierOption, title may be null. isAvailable defaults to false while active
     * defaults to true, so a product without the available key reads as unavailable.
     */
    @JsonClass(generateAdapter = true)
    data class ModifierProduct(
        @Json(name = "id") val id: String,
        @Json(name = "sort") val sort: Int = 0,
        @Json(name = "title") val title: String?,
        @Json(name = "price") val price: Double = 0.0,
        @Json(name = "active") val active: Boolean = true,
        @Json(name = "categoryId") val categoryId: String? = null,
        @Json(name = "selected") val isSelectedByDefault: Boolean = false,
        @Json(name = "imageUrl") val image: String? = null,
        @Json(name = "available") val isAvailable: Boolean = false,
        @Json(name = "prepTimePadding") val prepTimePadding: Int? = null,
        @Json(name = "nutrition") val providedNutritionalInformation: List<MenuV4Product.Nutrition>? = null,
        @Transient val caloriesNutrient: MenuV4Product.Nutrition.NutritionInfoPart? = null,
    ) : Serializable, Comparable<ModifierProduct> {
        override fun compareTo(other: ModifierProduct) = sort.compareTo(other.sort)
    }

    /**
     * Same rule as the nested classes: ascending by sort only, so sort 2 comes before sort 5, and
     * two entries with equal sort compare as 0 even when equals says they differ.
     */
    override fun compareTo(other: ProductModifier) = sort.compareTo(other.sort)
}
