/*
 * Reads and writes MenuV4CategoryGroup JSON objects. fromJson collects each known key into a local
 * and uses mask0 to track whether the defaulted sort key was seen. After the object closes, it
 * calls the plain constructor when sort was present; otherwise it calls a reflected Kotlin
 * defaults constructor that fills in sort's default. That constructor is looked up once and cached
 * in constructorRef. toJson writes all six keys in declaration order through per-type adapters
 * taken from the Moshi instance at construction.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import display.DisplayCode
import java.lang.reflect.Constructor

class MenuV4CategoryGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuV4CategoryGroup>() {
    /**
     * Cached defaults constructor, volatile so that a value stored by one thread is seen by
     * others. The lookup takes no lock, so concurrent first calls may each resolve it and store
     * equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<MenuV4CategoryGroup>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "categoryIds",
        "sort",
        "imageUrl",
        "displayCode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "categoryIds"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "sort"
    )

    /**
     * Same String type as stringAdapter, but used where null is accepted, so imageUrl may be JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    private val displayCodeAdapter: JsonAdapter<DisplayCode?> = moshi.adapter(
        DisplayCode::class.java,
        emptySet(),
        "displayCode"
    )

    override fun fromJson(reader: JsonReader): MenuV4CategoryGroup {
        var id: String? = null
        var title: String? = null
        var categoryIds: List<String>? = null
        // Placeholder only: if sort is absent, bit 3 of mask0 stays set and the constructor
        // ignores this value in favour of the declared default.
        var sort: Int? = 0
        var imageUrl: String? = null
        var displayCode: DisplayCode? = null

        reader.beginObject()
        // One bit per constructor parameter, all set at first; a cleared bit means that parameter
        // was read from JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                2 -> categoryIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categoryIds",
                    "categoryIds", reader
                )

                3 -> {
                    sort =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                    // -9 is ~8, which clears bit 3, the position of sort among the constructor
                    // parameters.
                    mask0 = mask0 and -9
                }

                // No mask bit here because imageUrl has no default; an absent key simply leaves
                // null.
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    displayCode = displayCodeAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be called directly.
        if (mask0 == -9) {
            @Suppress("UNCHECKED_CAST")
            return MenuV4CategoryGroup(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                categoryIds = categoryIds
                    ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
                sort = sort!!,
                imageUrl = imageUrl,
                displayCode = displayCode
            )
        } else {
            // Kotlin's defaults constructor takes the six declared parameters, then the Int mask
            // and a marker argument passed as null, and each set bit tells it to use that
            // parameter's default. Example: JSON without sort leaves mask0 at -1, so sort becomes
            // 0.
            val localConstructor: Constructor<MenuV4CategoryGroup> = this.constructorRef
                ?: MenuV4CategoryGroup::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, String::class.java,
                    DisplayCode::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required keys are checked on this path too, so a missing id, title or categoryIds
            // throws before any instance is made.
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
                sort,
                imageUrl,
                displayCode,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing null; whether a null imageUrl or displayCode keeps
     * its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MenuV4CategoryGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("categoryIds")
        listOfStringAdapter.toJson(writer, value.categoryIds)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("displayCode")
        displayCodeAdapter.toJson(writer, value.displayCode)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the length of the appended text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(MenuV4CategoryGroup)") }
}
