/*
 * Converts MenuV4Product.Nutrition to and from a JSON object with the keys "title" and "values",
 * delegating the list of nutrient entries to the Moshi adapter for NutritionInfoPart. Neither
 * property has a default, so fromJson needs no bit mask or reflective constructor: it reads keys
 * in any order, then builds the object directly. toJson requires a non-null value and writes both
 * keys.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.util4.StringUtils

class MenuV4Product_NutritionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuV4Product.Nutrition>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "values")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val valuesAdapter: JsonAdapter<List<MenuV4Product.Nutrition.NutritionInfoPart>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MenuV4Product.Nutrition.NutritionInfoPart::class.java),
            emptySet(), "values")

    /**
     * If a key repeats, its last value is kept; unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): MenuV4Product.Nutrition {
        var title: String? = null
        var values: List<MenuV4Product.Nutrition.NutritionInfoPart>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title or values throws here, while an empty values
                // array is accepted.
                0 -> title = titleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> values = valuesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject, and raise Util.missingProperty
        // naming both the property and its JSON key.
        return MenuV4Product.Nutrition(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MenuV4Product.Nutrition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(45, "GeneratedJsonAdapter(MenuV4Product.Nutrition)")
}
