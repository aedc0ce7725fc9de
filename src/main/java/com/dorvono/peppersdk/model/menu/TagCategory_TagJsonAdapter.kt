/*
 * Converts TagCategory.Tag objects to and from JSON with Moshi, for the keys id, title, sort and
 * imageUrl. fromJson requires a non-null id and title and accepts a null or absent imageUrl. It
 * tracks through a bit mask whether sort was seen. When sort is absent, the tag is built through
 * the Kotlin default-argument constructor, which is looked up by reflection and cached, and toJson
 * writes all four keys in declaration order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

class TagCategory_TagJsonAdapter(moshi: Moshi) : JsonAdapter<TagCategory.Tag>() {
    /**
     * The index order here matches the when branches 0 to 3 in fromJson and the mask bit for sort
     * at position 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "sort",
        "imageUrl"
    )

    /**
     * Used for both id and title, each of which must be non-null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf<Annotation>(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf<Annotation>(), "sort")

    /**
     * A separate nullable-typed handle for imageUrl, so a JSON null is stored rather than
     * rejected.
     */
    private val stringAdapter2: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf<Annotation>(), "imageUrl")

    @Volatile
    private var constructorRef: Constructor<TagCategory.Tag>? = null

    override fun fromJson(reader: JsonReader): TagCategory.Tag {
        // Placeholder for sort; the default-argument constructor ignores it while bit 2 of mask0
        // stays set.
        var int: Int = 0

        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var image: String? = null
        // All bits set means every defaultable parameter takes its default; only bit 2 (value 4,
        // sort at parameter position 2) is ever cleared.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    int = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sort", "sort", reader)
                    // -5 is the complement of 4, so this clears only the sort bit.
                    mask0 = mask0 and -5
                }
                3 -> {
                    // No null check here: an explicit null leaves image null, just as an absent
                    // key does.
                    image = this.stringAdapter2.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return when {
            // -5 means sort was read, so the plain four-argument constructor is enough.
            mask0 == -5 -> {
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader)
                }
                TagCategory.Tag(id, title, int, image)
            }
            else -> {
                // Constructor with default-argument mask, looked up once and cached
                val localConstructor = this.constructorRef ?: TagCategory.Tag::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    // Caches the constructor for later parses; @Volatile on the field lets other
                    // threads see it.
                    this@TagCategory_TagJsonAdapter.constructorRef = this
                }
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader)
                }
                // When sort is absent, mask0 is still -1, so the constructor substitutes sort's
                // default; the trailing null fills the marker parameter.
                localConstructor.newInstance(id, title, int, image, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagCategory.Tag?) {
        if (value_ == null) {
            // A null Tag is rejected; a nullSafe() wrapper handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("sort")
            this.intAdapter.toJson(writer, value_.sort)
            writer.name("imageUrl")
            this.stringAdapter2.toJson(writer, value_.imageUrl)
            writer.endObject()
        }
    }

    /**
     * The integer 37 equals the character count of the adapter name text.
     */
    override fun toString(): String {
        return StringUtils.concatIntAndString(
            37,
            "GeneratedJsonAdapter(TagCategory.Tag)"
        )
    }
}
