/*
 * Reads and writes the root MenuV4 JSON object. Every property has a default, so fromJson only
 * records in mask0 which of the four keys appeared. It then builds the menu directly when all four
 * appeared, or through a cached reflected Kotlin defaults constructor otherwise. Nested
 * categories, category groups and modifiers are parsed by whatever adapters the Moshi instance
 * supplies for their types, and toJson writes all four keys in declaration order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuV4>() {
    /**
     * Cached on first use and volatile, so a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<MenuV4>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "options",
        "categories",
        "categoryGroups",
        "modifiers"
    )

    private val optionsAdapter: JsonAdapter<MenuV4Options?> = moshi.adapter(
        MenuV4Options::class.java,
        emptySet(),
        "options"
    )

    private val listOfCategoryAdapter: JsonAdapter<List<MenuV4Category>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MenuV4Category::class.java
        ),
        emptySet(),
        "categories"
    )

    /**
     * A map keyed by string; a null categoryGroups value is accepted.
     */
    private val categoryGroupsAdapter: JsonAdapter<Map<String, MenuV4CategoryGroup>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            MenuV4CategoryGroup::class.java
        ),
        emptySet(),
        "categoryGroups"
    )

    private val listOfModifierAdapter: JsonAdapter<List<ProductModifier>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductModifier::class.java
        ),
        emptySet(),
        "modifiers"
    )

    override fun fromJson(reader: JsonReader): MenuV4 {
        var options: MenuV4Options? = null
        var categories: List<MenuV4Category>? = null
        var categoryGroups: Map<String, MenuV4CategoryGroup>? = null
        var modifiers: List<ProductModifier>? = null

        reader.beginObject()
        // Bits 0 to 3 stand for options, categories, categoryGroups and modifiers; a set bit means
        // use the default.
        var mask0 = -1
        while (reader.hasNext()) {
            // this.options is the key table, because the plain name options refers to the local
            // MenuV4Options being filled.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null still clears bit 0 and passes null, which equals the default
                    // anyway.
                    options = optionsAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }

                1 -> {
                    // categories is the only key where an explicit null throws; leaving the key
                    // out gives an empty list instead.
                    categories = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categories", "categories",
                        reader
                    )
                    mask0 = mask0 and -3
                }

                2 -> {
                    categoryGroups = categoryGroupsAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }

                3 -> {
                    modifiers = listOfModifierAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The check below compares against -16, which is -1 with the four low bits cleared,
        // meaning every key was present.
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be called directly.
        if (mask0 == -16) {
            // categories is non-null here, since bit 1 is cleared only after a non-null read.
            @Suppress("UNCHECKED_CAST")
            return MenuV4(
                options,
                categories = categories as List<MenuV4Category>,
                categoryGroups = categoryGroups,
                modifiers = modifiers
            )
        } else {
            // Example: {"categories": []} leaves mask0 at -3 (bits 0, 2 and 3 set), so options,
            // categoryGroups and modifiers take their null defaults while categories is the parsed
            // empty list.
            val localConstructor: Constructor<MenuV4> = this.constructorRef
                ?: MenuV4::class.java.getDeclaredConstructor(
                    MenuV4Options::class.java,
                    List::class.java,
                    Map::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(options, categories, categoryGroups, modifiers, mask0, null)
        }
    }

    /**
     * A null value throws; nullable fields are written or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MenuV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("categories")
        listOfCategoryAdapter.toJson(writer, value.categories)
        writer.name("categoryGroups")
        categoryGroupsAdapter.toJson(writer, value.categoryGroups)
        writer.name("modifiers")
        listOfModifierAdapter.toJson(writer, value.modifiers)
        writer.endObject()
    }

    /**
     * 28 is the length of the appended text.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(MenuV4)") }
}
