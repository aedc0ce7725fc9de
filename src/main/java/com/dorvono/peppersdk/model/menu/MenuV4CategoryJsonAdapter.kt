/*
 * Reads and writes MenuV4Category JSON objects, mapping the key "visible" to isVisible. fromJson
 * stores each recognised key in a local and, for the seven defaulted properties, clears that key's
 * bit in mask0. Unknown keys are skipped, and explicit nulls for non-nullable properties throw.
 * After the object closes, the required id and title are checked. The category is then built
 * directly when every defaulted key was seen, or through a cached reflected Kotlin defaults
 * constructor otherwise. toJson writes all nine keys in declaration order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuV4CategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuV4Category>() {
    /**
     * Defaults constructor, resolved by reflection the first time it is needed and reused
     * afterwards; volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<MenuV4Category>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "sort",
        "isAvailable",
        "title",
        "imageUrl",
        "products",
        "modifiers",
        "visible",
        "hideUnavailableProducts"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "sort"
    )

    /**
     * Shared by isAvailable, visible and hideUnavailableProducts.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isAvailable"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * Element adapters for products and modifiers come from the Moshi instance, so parsing
     * MenuV4Product and ProductModifier is delegated to it.
     */
    private val listOfProductAdapter: JsonAdapter<List<MenuV4Product>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MenuV4Product::class.java
        ),
        emptySet(),
        "products"
    )

    private val listOfModifierAdapter: JsonAdapter<List<ProductModifier>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductModifier::class.java
        ),
        emptySet(),
        "modifiers"
    )

    override fun fromJson(reader: JsonReader): MenuV4Category {
        var id: String? = null
        var sort: Int? = 0
        // The placeholder false differs from the declared default true; when the key is absent,
        // bit 2 stays set and the constructor uses true, so a category without isAvailable is
        // available.
        var isAvailable: Boolean? = false
        var title: String? = null
        var imageUrl: String? = null
        var products: List<MenuV4Product>? = null
        var modifiers: List<ProductModifier>? = null
        // These are placeholders like isAvailable's: an absent visible key yields isVisible true,
        // not false.
        var isVisible = false
        var hideUnavailableProducts = false

        reader.beginObject()
        // Bit i stands for constructor parameter i, from id at 0 through hideUnavailableProducts
        // at 8; all bits start set, meaning use the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sort",
                        "sort",
                        reader
                    )
                    // -3 is ~2, which clears bit 1, sort.
                    mask0 = mask0 and -3
                }

                2 -> {
                    isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isAvailable",
                        "isAvailable",
                        reader
                    )
                    mask0 = mask0 and -5
                }

                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through rather than defaulted; both give null here.
                    mask0 = mask0 and -17
                }

                5 -> {
                    products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "products", "products",
                        reader
                    )
                    mask0 = mask0 and -33
                }

                6 -> {
                    modifiers = listOfModifierAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }

                7 -> {
                    // Errors name the property isVisible and the JSON key visible.
                    isVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isVisible",
                        "visible",
                        reader
                    )
                    mask0 = mask0 and -129
                }

                8 -> {
                    hideUnavailableProducts = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hideUnavailableProducts",
                        "hideUnavailableProducts",
                        reader
                    )
                    mask0 = mask0 and -257
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // mask0 is next compared with -503, which is -1 with bits 1, 2, 4, 5, 6, 7 and 8 cleared
        // (2+4+16+32+64+128+256 = 502); bits 0 and 3 belong to id and title, which have no
        // defaults.
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be called directly.
        if (mask0 == -503) {
            // products is non-null here, because bit 5 is cleared only after a non-null read,
            // which makes the cast hold.
            @Suppress("UNCHECKED_CAST")
            return MenuV4Category(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sort = sort!!,
                isAvailable = isAvailable!!,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl,
                products = products as List<MenuV4Product>,
                modifiers = modifiers,
                isVisible = isVisible,
                hideUnavailableProducts = hideUnavailableProducts
            )
        } else {
            // The parameter types mirror the nine declared parameters, followed by the Int mask
            // and the marker slot passed as null. Example: JSON with every key except sort gives
            // mask0 -501 (bit 1 set), so sort becomes 0.
            val localConstructor: Constructor<MenuV4Category> = this.constructorRef
                ?: MenuV4Category::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id and title are still required on this path; a missing one throws before the
            // constructor runs.
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                sort,
                isAvailable,
                title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl,
                products,
                modifiers,
                isVisible,
                hideUnavailableProducts,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; a null imageUrl or modifiers is written or dropped according to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MenuV4Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value.products)
        writer.name("modifiers")
        listOfModifierAdapter.toJson(writer, value.modifiers)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.isVisible)
        writer.name("hideUnavailableProducts")
        booleanAdapter.toJson(writer, value.hideUnavailableProducts)
        writer.endObject()
    }

    /**
     * 36 is the length of the appended text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(MenuV4Category)") }
}
