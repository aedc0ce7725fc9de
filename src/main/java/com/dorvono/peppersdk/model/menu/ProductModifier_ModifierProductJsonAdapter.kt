/*
 * Converts between JSON objects and ProductModifier.ModifierProduct for Moshi, using the same
 * read-then-construct scheme as the option adapter over eleven keys. Nine keys map to defaulted
 * parameters, and each clears one mask bit when read. id is required; title is nullable but has no
 * bit, so it stays null when absent. After the loop, fromJson calls the primary constructor only
 * when all nine were seen, and otherwise uses the cached synthetic constructor. toJson writes all
 * eleven keys in a fixed order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductModifier_ModifierProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductModifier.ModifierProduct>() {
  /**
   * The index in this list is the when branch in fromJson. For example, "categoryId" is 5, which
   * clears 0x20, and "nutrition" is 10, which clears 0x400.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "sort",
      "title",
      "price",
      "active",
      "categoryId",
      "selected",
      "imageUrl",
      "available",
      "prepTimePadding",
      "nutrition",
  )

  @JvmField
  public val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @JvmField
  public val sortAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sort")

  /**
   * One nullable adapter serves title, categoryId and imageUrl, so JSON null is accepted for all
   * three. Only id goes through the non-null idAdapter.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @JvmField
  public val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  @JvmField
  public val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  /**
   * The adapter is built for the boxed Integer so that a null prepTimePadding round-trips. The
   * reflective lookup below names the same boxed type.
   */
  @JvmField
  public val prepTimePaddingAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "prepTimePadding")

  @JvmField
  public val nutritionAdapter: JsonAdapter<List<MenuV4Product.Nutrition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MenuV4Product.Nutrition::class.java), emptySet(), "providedNutritionalInformation")

  // Cached synthetic constructor that fills in the defaults of absent properties.
  @Volatile
  @JvmField
  public var constructorRef: Constructor<ProductModifier.ModifierProduct>? = null

  /**
   * The placeholder values matter only on the direct path, because the synthetic constructor
   * replaces every parameter whose bit is still set.
   */
  override fun fromJson(reader: JsonReader): ProductModifier.ModifierProduct {
    var id: String? = null
    var sort: Int = 0
    var title: String? = null
    var price: Double = 0.0
    var active: Boolean = false
    var categoryId: String? = null
    var isSelectedByDefault: Boolean = false
    var image: String? = null
    var isAvailable: Boolean = false
    var prepTimePadding: Int? = null
    var nutrition: List<MenuV4Product.Nutrition>? = null
    // A cleared bit marks a defaulted parameter that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id must be present and non-null: null throws here, and absence throws missingProperty
        // after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          sort = sortAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
              reader)
          mask = mask and 0x2.inv()
        }
        // title clears no bit, so an absent key and a JSON null both leave it null.
        2 -> title = stringAdapter.fromJson(reader)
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
          categoryId = stringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          isSelectedByDefault = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelectedByDefault",
              "selected", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          isAvailable = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
              "available", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          prepTimePadding = prepTimePaddingAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          nutrition = nutritionAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and its full value lets unknown keys, even nested ones, pass
          // through.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2043 is -1 with the nine bits 0x2, 0x8 and 0x10 through 0x400 (2042 in total) cleared. JSON
    // holding only "id" leaves the mask at -1, so all nine defaults apply and title is null.
    if (mask == -2043) {
      // Every defaulted property from the JSON was present, so the constructor is called directly.
      return ProductModifier.ModifierProduct(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          sort = sort,
          title = title,
          price = price,
          active = active,
          categoryId = categoryId,
          isSelectedByDefault = isSelectedByDefault,
          image = image,
          isAvailable = isAvailable,
          prepTimePadding = prepTimePadding,
          providedNutritionalInformation = nutrition,
      )
    }
    // The signature is twelve parameters, then the Int mask and the marker. The boxed Integer type
    // matches the nullable prepTimePadding parameter.
    val constructor = this.constructorRef
        ?: ProductModifier.ModifierProduct::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.java,
            String::class.java,
            Double::class.java,
            Boolean::class.java,
            String::class.java,
            Boolean::class.java,
            String::class.java,
            Boolean::class.java,
            Int::class.javaObjectType,
            List::class.java,
            MenuV4Product.Nutrition.NutritionInfoPart::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // NutritionInfoPart is passed null with its bit 0x800 still set, so its default always
    // applies. Missing id still throws first.
    return constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        sort,
        title,
        price,
        active,
        categoryId,
        isSelectedByDefault,
        image,
        isAvailable,
        prepTimePadding,
        nutrition,
        null,
        mask,
        null,
    )
  }

  /**
   * Writes all eleven keys in fixed order through the same adapters used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: ProductModifier.ModifierProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("sort")
    sortAdapter.toJson(writer, value_.sort)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("active")
    activeAdapter.toJson(writer, value_.active)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("selected")
    activeAdapter.toJson(writer, value_.isSelectedByDefault)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.image)
    writer.name("available")
    activeAdapter.toJson(writer, value_.isAvailable)
    writer.name("prepTimePadding")
    prepTimePaddingAdapter.toJson(writer, value_.prepTimePadding)
    writer.name("nutrition")
    nutritionAdapter.toJson(writer, value_.providedNutritionalInformation)
    writer.endObject()
  }

  /**
   * 53 is the exact length of the returned string.
   */
  override fun toString(): String =
      StringBuilder(53).append("GeneratedJsonAdapter(ProductModifier.ModifierProduct)").toString()
}
