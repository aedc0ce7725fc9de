/*
 * Reads and writes MenuV4Options as a JSON object whose keys "tags" and "allergens" map to the two
 * list properties, delegating each list to an adapter taken from the given Moshi instance. Both
 * constructor parameters have defaults, so fromJson records in a bit mask which keys appeared. It
 * calls the plain constructor only when both did; otherwise it calls the reflective
 * default-argument constructor so that absent lists become empty.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

class MenuV4OptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuV4Options>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags",
            "allergens")

    private val tagCategoriesAdapter: JsonAdapter<List<TagCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TagCategory::class.java),
            emptySet(), "tagCategories")

    private val allergensAdapter: JsonAdapter<List<Allergen>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Allergen::class.java),
            emptySet(), "allergens")

    @Volatile
    private var constructor: Constructor<MenuV4Options>? = null

    override fun fromJson(reader: JsonReader): MenuV4Options {
        var tagCategories: List<TagCategory>? = null
        var allergens: List<Allergen>? = null
        // Every bit starts set. Bit 0 corresponds to tagCategories and bit 1 to allergens, and a
        // cleared bit means that value came from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagCategories = tagCategoriesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tagCategories", "tags", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    allergens = allergensAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("allergens", "allergens", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"tags":[]} leaves mask0 at
        // 0xfffffffe, so the reflective path runs and allergens gets its default empty list.
        return if (mask0 == 0xfffffffc.toInt()) {
            MenuV4Options(
                tagCategories = tagCategories!!,
                allergens = allergens!!
            )
        } else {
            // Kotlin's synthetic constructor takes the arguments, then the mask, then a marker.
            // null is passed for the marker and for any absent list, and the set mask bit makes
            // the constructor use the default instead. The lookup is cached in constructor after
            // the first call.
            val localConstructor = this.constructor ?:
                    MenuV4Options::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            localConstructor.newInstance(
                tagCategories,
                allergens,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuV4Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        tagCategoriesAdapter.toJson(writer, value_.tagCategories)
        writer.name("allergens")
        allergensAdapter.toJson(writer, value_.allergens)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(35, "GeneratedJsonAdapter(MenuV4Options)")
}
