/*
 * Converts between JSON objects and ProductModifier.ModifierOption for Moshi. fromJson reads each
 * known key through adapters built once in the constructor. It records in an int mask which
 * parameters that have defaults were present. It then calls the primary constructor, or, if any of
 * them were absent, a synthetic constructor found by reflection that fills in their defaults.
 * toJson writes all eight keys back in a fixed order, and the options list, the when indexes and
 * the mask bits must stay in step.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductModifier_ModifierOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductModifier.ModifierOption>() {
  /**
   * selectName returns the index of a name in this list, so its order must match the when branches
   * in fromJson. The key "imageUrl" feeds image, and "nutrition" feeds
   * providedNutritionalInformation.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "sort",
      "title",
      "price",
      "active",
      "selected",
      "imageUrl",
      "nutrition",
  )

  /**
   * This non-null String adapter reads both id and title, so a JSON null in either key throws
   * instead of being stored.
   */
  @JvmField
  public val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @JvmField
  public val sortAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sort")

  @JvmField
  public val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  /**
   * Both "active" and "selected" are read through this adapter as non-null booleans.
   */
  @JvmField
  public val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  /**
   * The adapter is nullable, so a JSON null image is kept as null.
   */
  @JvmField
  public val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "image")

  /**
   * Builds a List<MenuV4Product.Nutrition> type from parts, so JSON arrays decode element by
   * element.
   */
  @JvmField
  public val nutritionAdapter: JsonAdapter<List<MenuV4Product.Nutrition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MenuV4Product.Nutrition::class.java), emptySet(), "providedNutritionalInformation")

  // Cached synthetic constructor that fills in the defaults of absent properties.
  @Volatile
  @JvmField
  public var constructorRef: Constructor<ProductModifier.ModifierOption>? = null

  /**
   * Locals for defaulted parameters start at placeholders. The synthetic constructor ignores each
   * one whose mask bit is still set.
   */
  override fun fromJson(reader: JsonReader): ProductModifier.ModifierOption {
    var id: String? = null
    var sort: Int = 0
    var title: String? = null
    var price: Double = 0.0
    var active: Boolean = false
    var isSelectedByDefault: Boolean = false
    var image: String? = null
    var nutrition: List<MenuV4Product.Nutrition>? = null
    // A cleared bit marks a defaulted parameter that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no mask bit and no default: an explicit null throws here, while an absent key
        // throws missingProperty after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          sort = sortAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
              reader)
          // The bit for parameter n is 1 shl n, so sort (parameter 1) clears 0x2. id and title
          // (parameters 0 and 2) get no bits.
          mask = mask and 0x2.inv()
        }
        2 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> {
          price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
              "price", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
              "active", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          isSelectedByDefault = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelectedByDefault",
              "selected", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          image = imageUrlAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          nutrition = nutritionAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the unknown name and its whole value, nested content included, lets
          // extra keys pass without failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -251 is -1 with 0x2, 0x8, 0x10, 0x20, 0x40 and 0x80 (250 in total) cleared. If only "sort"
    // is missing, the mask is -249 and the reflective path runs.
    if (mask == -251) {
      // Every defaulted property from the JSON was present, so the constructor is called directly.
      return ProductModifier.ModifierOption(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          sort = sort,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          price = price,
          active = active,
          isSelectedByDefault = isSelectedByDefault,
          image = image,
          providedNutritionalInformation = nutrition,
      )
    }
    // The signature is the nine declared parameters, then the Int mask, then the marker. A
    // concurrent first call may repeat the lookup, which resolves the same constructor.
    val constructor = this.constructorRef
        ?: ProductModifier.ModifierOption::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.java,
            String::class.java,
            Double::class.java,
            Boolean::class.java,
            Boolean::class.java,
            String::class.java,
            List::class.java,
            MenuV4Product.Nutrition.NutritionInfoPart::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // The NutritionInfoPart argument is null and its bit 0x100 is never cleared, so its default
    // always applies. The last null fills the marker slot.
    return constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        sort,
        title ?: throw Util.missingProperty("title", "title", reader),
        price,
        active,
        isSelectedByDefault,
        image,
        nutrition,
        null,
        mask,
        null,
    )
  }

  /**
   * Writes every key, passing a null image or nutrition to the nullable adapters. The writer's
   * serializeNulls setting decides whether such pairs appear.
   */
  override fun toJson(writer: JsonWriter, value_: ProductModifier.ModifierOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("sort")
    sortAdapter.toJson(writer, value_.sort)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("active")
    activeAdapter.toJson(writer, value_.active)
    writer.name("selected")
    activeAdapter.toJson(writer, value_.isSelectedByDefault)
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value_.image)
    writer.name("nutrition")
    nutritionAdapter.toJson(writer, value_.providedNutritionalInformation)
    writer.endObject()
  }

  override fun toString(): String =
      StringBuilder(52).append("GeneratedJsonAdapter(ProductModifier.ModifierOption)").toString()
}
