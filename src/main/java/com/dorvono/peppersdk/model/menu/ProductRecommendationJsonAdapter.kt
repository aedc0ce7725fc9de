/*
 * Converts between JSON objects and ProductRecommendation for Moshi. Every property is nullable
 * and none has a default, so fromJson needs no presence mask or reflective constructor. It fills
 * five locals from known keys, skips any others, and always calls the primary constructor.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import recommendation.RecommendationType

public class ProductRecommendationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductRecommendation>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "productId",
      "title",
      "description",
      "imageUrl",
  )

  @JvmField
  public val typeAdapter: JsonAdapter<RecommendationType?> =
      moshi.adapter(RecommendationType::class.java, emptySet(), "type")

  /**
   * A single nullable String adapter is reused for productId, title, description and imageUrl.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * An empty JSON object yields a recommendation whose five properties are all null.
   */
  override fun fromJson(reader: JsonReader): ProductRecommendation {
    var type: RecommendationType? = null
    var productId: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading the type is left to whatever adapter the Moshi instance supplies for
        // RecommendationType.
        0 -> type = typeAdapter.fromJson(reader)
        1 -> productId = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> description = stringAdapter.fromJson(reader)
        4 -> imageUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductRecommendation(
        type = type,
        productId = productId,
        title = title,
        description = description,
        imageUrl = imageUrl,
    )
  }

  /**
   * Writes the five keys in declaration order, and the nullable adapters handle null values.
   */
  override fun toJson(writer: JsonWriter, value_: ProductRecommendation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  override fun toString(): String =
      StringBuilder(43).append("GeneratedJsonAdapter(ProductRecommendation)").toString()
}
