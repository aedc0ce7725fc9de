/*
 * Describes one menu product decoded from JSON, with each property's JSON key given by its @Json
 * annotation and its adapter generated by Moshi. id, title and price must be present; sort,
 * available and prepTimeMins have defaults; every other property is nullable and is left null when
 * missing. The nested Nutrition types hold titled groups of nutrient and value string pairs.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Defaults apply only through Kotlin default arguments, which the generated adapter reaches
 * through its mask-based constructor when a key is absent.
 */
@JsonClass(generateAdapter = true)
class MenuV4Product constructor(
    @Json(name = "id") val id: String,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "title") val title: String,
    @Json(name = "shortDescription") val shortDescription: String?,
    @Json(name = "longDescription") val longDescription: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "price") val price: Double,
    @Json(name = "available") val isAvailable: Boolean = true,
    @Json(name = "tags") val tagIds: List<String>?,
    @Json(name = "modifiers") val productModifierIds: List<String>?,
    @Json(name = "nutrition") val nutritionalInformation: List<Nutrition>?,
    @Json(name = "productGroupId") val productGroupId: String?,
    @Json(name = "productGroupName") val productGroupName: String?,
    @Json(name = "productGroupDefault") val isGroupDefault: Boolean?,
    @Json(name = "allergens") val allergensIds: Set<String>?,
    @Json(name = "listingImageUrl") val listingImageUrl: String?,
    @Json(name = "listingBackgroundImageUrl") val listingBackgroundImageUrl: String?,
    @Json(name = "listingBackgroundColour") val listingBackgroundColor: String?,
    @Json(name = "listingTextColour") val listingTextColor: String?,
    @Json(name = "dynamicImagery") val dynamicImageConfig: ProductDynamicImageConfig?,
    @Json(name = "prepTimeMins") val prepTimePadding: Int = 0,
    @Json(name = "suggestions") val productRecommendations: List<ProductRecommendation>?
) : Serializable {

    // Neither property of Nutrition or NutritionInfoPart has a default, so each must be present
    // and non-null in JSON.
    @JsonClass(generateAdapter = true)
    class Nutrition(
        @Json(name = "title") val title: String,
        @Json(name = "values") val values: List<NutritionInfoPart>
    ) : Serializable {
        @JsonClass(generateAdapter = true)
        class NutritionInfoPart(
            @Json(name = "nutrient") val nutrient: String,
            @Json(name = "value") val value: String
        ) : Serializable
    }
}
