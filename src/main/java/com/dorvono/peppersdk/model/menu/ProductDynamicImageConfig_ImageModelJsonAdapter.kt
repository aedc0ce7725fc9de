/*
 * Reads and writes ProductDynamicImageConfig.ImageModel as JSON with separate adapters for the URL
 * string and the Int sort. Neither field has a default, so fromJson needs no bit mask or
 * reflection. It reads both keys into nullable locals and builds the object only if both were
 * present.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** JSON adapter for [ProductDynamicImageConfig.ImageModel]. */
class ProductDynamicImageConfig_ImageModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDynamicImageConfig.ImageModel>() {
  /**
   * The index of each name selects the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "sort")
  private val imageUrlAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "imageUrl")
  private val sortAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.javaPrimitiveType, emptySet(), "sort")

  /**
   * A repeated key overwrites the earlier value, and unknown keys are skipped with their values.
   */
  override fun fromJson(reader: JsonReader): ProductDynamicImageConfig.ImageModel {
    reader.beginObject()
    // Nullable locals tell a key that never appeared, which is still null at the end, from one
    // that was read.
    var imageUrl: kotlin.String? = null
    var sort: kotlin.Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull, which is separate from the missingProperty
        // error for an absent key.
        0 -> imageUrl =
            imageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        1 -> sort = sortAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort",
            "sort", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key was absent, missingProperty throws, so no ImageModel is built from partial
    // input.
    return ProductDynamicImageConfig.ImageModel(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl",
            reader),
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
    )
  }

  /**
   * A null value throws; wrap with nullSafe to write nulls. Both keys are always written.
   */
  override fun toJson(writer: JsonWriter, value: ProductDynamicImageConfig.ImageModel?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value.imageUrl)
    writer.name("sort")
    sortAdapter.toJson(writer, value.sort)
    writer.endObject()
  }

  /**
   * Identifies this adapter in debug output and error messages.
   */
  override fun toString(): kotlin.String =
      "GeneratedJsonAdapter(ProductDynamicImageConfig.ImageModel)"
}
