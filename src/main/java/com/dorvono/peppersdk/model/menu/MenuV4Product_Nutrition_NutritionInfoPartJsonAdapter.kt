/*
 * Converts a nutrient/value pair to and from a two-key JSON object, with a single String adapter
 * serving both keys because both properties are non-null strings. fromJson accepts the keys in any
 * order, skips unknown ones and builds the object only after the closing brace, so every
 * required-key check runs at that point. toJson writes "nutrient" before "value".
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import app.util4.StringUtils

class MenuV4Product_Nutrition_NutritionInfoPartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuV4Product.Nutrition.NutritionInfoPart>() {

    private val options: JsonReader.Options = JsonReader.Options.of("nutrient",
            "value")

    /**
     * Also used for "value"; both properties are non-null, so a JSON null for either throws in
     * fromJson.
     */
    private val nutrientAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "nutrient")

    override fun fromJson(reader: JsonReader): MenuV4Product.Nutrition.NutritionInfoPart {
        var nutrient: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nutrient = nutrientAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nutrient", "nutrient", reader)
                // A repeated "value" key overwrites the earlier one.
                1 -> value_ = nutrientAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"nutrient":"Fat"} passes the loop but throws Util.missingProperty here,
        // because value_ is still null.
        return MenuV4Product.Nutrition.NutritionInfoPart(
            nutrient = nutrient ?: throw Util.missingProperty("nutrient", "nutrient",
                    reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Here value_ is the object being written, not the nutrient's value string.
     */
    override fun toJson(writer: JsonWriter, value_: MenuV4Product.Nutrition.NutritionInfoPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nutrient")
        nutrientAdapter.toJson(writer, value_.nutrient)
        writer.name("value")
        nutrientAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(63, "GeneratedJsonAdapter(MenuV4Product.Nutrition.NutritionInfoPart)")
}
