/*
 * Converts MenuSettings to and from a JSON object with four keys. fromJson routes each key by its
 * index in options to a typed adapter and tracks in mask whether buyNowEnabled was read. That mask
 * picks between the direct constructor and a reflected default-argument constructor cached in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dorvono.peppersdk.model.settings

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class MenuSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuSettings>() {
  /**
   * Key order fixes the indices selectName returns below, 0 for calorieNutrientName through 3 for
   * allergenUrl.
   */
  private val options: Options = Options.of("calorieNutrientName",
      "useProductDetailsImageInMenuListing", "buyNowEnabled", "allergenUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "calorieNutrientName")

  private val booleanNullableAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useProductDetailsImageInMenuListing")

  /**
   * Non-null adapter: an explicit JSON null for buyNowEnabled throws, unlike the nullable fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "buyNowEnabled")

  @Volatile
  private var constructorRef: Constructor<MenuSettings>? = null

  override fun fromJson(reader: JsonReader): MenuSettings {
    var calorieNutrientName: String? = null
    var useProductDetailsImageInMenuListing: Boolean? = null
    var buyNowEnabled: Boolean? = false
    var allergenUrl: String? = null
    // Only bit 2, for buyNowEnabled as the third parameter, is ever cleared; -1 with that bit
    // cleared is 0xfffffffb.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> calorieNutrientName = stringAdapter.fromJson(reader)
        1 -> useProductDetailsImageInMenuListing = booleanNullableAdapter.fromJson(reader)
        2 -> {
          buyNowEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyNowEnabled",
              "buyNowEnabled", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> allergenUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when buyNowEnabled is present the mask is 0xfffffffb and the plain constructor
    // runs. When it is absent the mask stays -1, and the reflective call lets the constructor
    // apply its own default for buyNowEnabled.
    if (mask == 0xfffffffb.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MenuSettings(
        calorieNutrientName = calorieNutrientName,
        useProductDetailsImageInMenuListing = useProductDetailsImageInMenuListing,
        buyNowEnabled = buyNowEnabled as Boolean,
        allergenUrl = allergenUrl
      )
    } else {
      @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      var localConstructor: Constructor<MenuSettings>? = constructorRef
      if (localConstructor == null) {
        // The signature mirrors the parameters, with the nullable Boolean boxed and buyNowEnabled
        // primitive, followed by the Int mask and the marker type Kotlin adds for default
        // arguments. The result is stored for reuse.
        localConstructor = MenuSettings::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(calorieNutrientName, useProductDetailsImageInMenuListing,
          buyNowEnabled, allergenUrl, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MenuSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calorieNutrientName")
    stringAdapter.toJson(writer, value.calorieNutrientName)
    writer.name("useProductDetailsImageInMenuListing")
    booleanNullableAdapter.toJson(writer, value.useProductDetailsImageInMenuListing)
    writer.name("buyNowEnabled")
    booleanAdapter.toJson(writer, value.buyNowEnabled)
    writer.name("allergenUrl")
    stringAdapter.toJson(writer, value.allergenUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MenuSettings)"
}
