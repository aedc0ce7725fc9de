/*
 * Describes a product's dynamic image: a layout type that defaults to BOX, placement containers,
 * images keyed by string, and an optional base URL. Each `@Json` name gives the JSON key.
 * ContainerModel reads its orientation from the key "division". Every class is Serializable, so an
 * instance can go through Java serialization whole.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dynamicimage.DynamicImageType
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ProductDynamicImageConfig(
    @Json(name = "type")
    val type: DynamicImageType = DynamicImageType.BOX,
    @Json(name = "containers")
    val containers: List<ContainerModel>?,
    @Json(name = "images")
    val imageModels: Map<String, ImageModel>?,
    @Json(name = "baseImageUrl")
    val baseImageUrl: String?,
): Serializable {

    /**
     * When a key is absent, x and y default to 0, width and height to 1, count to 0 and
     * orientation to VERTICAL. suitableFor has no default and must be present.
     */
    @JsonClass(generateAdapter = true)
    class ContainerModel(
        @Json(name = "suitableFor")
        val suitableFor: List<String>,

        @Json(name = "x")
        val x: Float = 0f,

        @Json(name = "y")
        val y: Float = 0f,

        @Json(name = "width")
        val width: Float = 1f,

        @Json(name = "height")
        val height: Float = 1f,

        @Json(name = "count")
        val count: Int = 0,

        @Json(name = "division")
        val orientation: ContainerOrientation = ContainerOrientation.VERTICAL,
    ): Serializable

    /**
     * Both fields are required and have no defaults.
     */
    @JsonClass(generateAdapter = true)
    class ImageModel(
        @Json(name = "imageUrl")
        val imageUrl: String,

        @Json(name = "sort")
        val sort: Int,
    ): Serializable

}
