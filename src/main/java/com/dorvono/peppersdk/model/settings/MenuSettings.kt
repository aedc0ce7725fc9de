/*
 * Holds menu display options. The allergen URL and nutrient name are optional, and the
 * product-image flag may be null, while buyNowEnabled defaults to false when absent.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MenuSettings(
    @Json(name = "calorieNutrientName") val calorieNutrientName: String?,
    @Json(name = "useProductDetailsImageInMenuListing") val useProductDetailsImageInMenuListing: Boolean?,
    @Json(name = "buyNowEnabled") val buyNowEnabled: Boolean = false,
    @Json(name = "allergenUrl") val allergenUrl: String?
)
