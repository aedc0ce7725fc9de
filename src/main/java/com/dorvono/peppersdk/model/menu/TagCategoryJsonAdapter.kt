/*
 * Converts TagCategory objects to and from JSON with Moshi, reading the keys id, title, isFilter,
 * sort and values, where values maps to the tags property. fromJson reads each key into a local
 * through a delegate adapter. For each of isFilter and sort that it sees, it clears one bit in an
 * int mask. After the object ends, the mask picks either the plain constructor or the Kotlin
 * default-argument constructor, which is found by reflection and cached in constructorRef. id,
 * title and tags must be present and non-null, and toJson writes all five keys in a fixed order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

class TagCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<TagCategory>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 4
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "isFilter",
        "sort",
        "values"
    )
    /**
     * Shared by id and title; the trailing string only names the property in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf<Annotation>(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf<Annotation>(), "isFilter")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf<Annotation>(), "sort")

    /**
     * Decodes the array found under the JSON key values into the tags list.
     */
    private val tagsAdapter: JsonAdapter<List<TagCategory.Tag>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TagCategory.Tag::class.java
        ), setOf<Annotation>(), "tags"
    )

    @Volatile
    private var constructorRef: Constructor<TagCategory>? = null

    override fun fromJson(reader: JsonReader): TagCategory {
        // Placeholder values for isFilter and sort; when the key is absent its mask bit stays set
        // and the constructor's default replaces the placeholder.
        var boolean: Boolean = false
        var int: Int = 0

        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var tags: List<TagCategory.Tag>? = null
        // Every bit starts set, and a set bit i asks the synthetic constructor for parameter i's
        // default; only bit 2 (value 4, isFilter) and bit 3 (value 8, sort) are ever cleared.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are read past together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        // Raised for an explicit JSON null; an absent key is caught instead by the
                        // missingProperty checks after the loop.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2-> {
                    boolean = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFilter", "isFilter", reader)
                    // Clears bit 2 so isFilter comes from JSON; a repeated key overwrites the
                    // value and clears the same bit again.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    int = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) {
                        // Reports the property as tags but the JSON key as values.
                        throw Util.unexpectedNull("tags", "values", reader)
                    }
                }
            }
        }
        reader.endObject()
        return when {
            // -13 is -1 with bits 4 and 8 cleared, meaning both isFilter and sort were read, so no
            // defaults are needed and the ordinary constructor is called.
            mask0 == -13 -> {
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader)
                }
                if (tags == null) {
                    throw Util.missingProperty("tags", "values", reader)
                }
                TagCategory(
                    id=id,
                    title = title,
                    isFilter = boolean,
                    sort = int,
                    tags = tags
                )
            }

            else -> {
                // Constructor with default-argument mask, looked up once and cached
                var constructorRef = this.constructorRef ?: TagCategory::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    // Stores the looked-up constructor so later parses skip the reflection lookup.
                    this@TagCategoryJsonAdapter.constructorRef = this
                }
                // These checks run after the lookup, so a payload missing id still caches the
                // constructor before failing.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader)
                }
                if (tags == null) {
                    throw Util.missingProperty("tags", "values", reader)
                }
                // Example: JSON with isFilter but no sort leaves mask0 at -5, with bit 3 still
                // set, so sort gets its default instead of the placeholder 0; the trailing null
                // fills the marker parameter.
                constructorRef.newInstance(
                    id, title, boolean, int,
                    tags, mask0, null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagCategory?) {
        if (value_ == null) {
            // A null TagCategory is rejected here; wrapping the adapter with nullSafe() writes a
            // JSON null instead of calling this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("isFilter")
            this.booleanAdapter.toJson(writer, value_.isFilter)
            writer.name("sort")
            this.intAdapter.toJson(writer, value_.sort)
            writer.name("values")
            this.tagsAdapter.toJson(writer, value_.tags)
            writer.endObject()
        }
    }

    /**
     * The integer passed along equals the character count of the adapter name text.
     */
    override fun toString(): String {
        return StringUtils.concatIntAndString(
            33,
            "GeneratedJsonAdapter(TagCategory)"
        )
    }
}
