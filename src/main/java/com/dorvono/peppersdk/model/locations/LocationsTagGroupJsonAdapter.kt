/*
 * Converts LocationsTagGroup to and from JSON, using the property names id, name, isMatchAll, sort
 * and tags as the JSON names. All five are required. A JSON null fails while reading, and an
 * absent name fails once the object is closed. tags is read as an array of LocationsTag, not as
 * the keyed object the API model uses. toJson writes the same five names back, so fromJson can
 * read its output back.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LocationsTagGroupJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsTagGroup>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "isMatchAll", "sort", "tags")

    val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    val isMatchAllAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isMatchAll")

    val sortAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "sort")

    /**
     * Reads tags as a JSON array, e.g. [{"id":"a","title":"Vegan"}], and keeps the array order in
     * the list.
     */
    val tagsAdapter = moshi.adapter<MutableList<LocationsTag>>(
        newParameterizedType(MutableList::class.java, LocationsTag::class.java), emptySet(), "tags"
    )

    override fun fromJson(reader: JsonReader): LocationsTagGroup {
        // Locals start null so that a name never seen can be told apart from one that was read.
        var isMatchAll: Boolean? = null
        var sort: Int? = null
        var id: String? = null
        var name: String? = null
        var tags: MutableList<LocationsTag>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // The name property is read through idAdapter, the shared String adapter.
                1 -> name = idAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> isMatchAll =
                    isMatchAllAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isMatchAll",
                        "isMatchAll",
                        reader
                    )
                // A repeated key overwrites the earlier value, so only the last one reaches the
                // constructor.
                3 -> sort = sortAdapter.fromJson(reader) ?: throw unexpectedNull("sort", "sort", reader)
                4 -> tags = tagsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tags",
                    "tags",
                    reader
                )
                -1 -> {
                    // A name not in options is dropped together with its whole value, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // E.g. {"id":"g","name":"Diet","isMatchAll":false,"sort":1,"tags":[]} builds a group with
        // an empty tag list; without the tags key this throws missingProperty.
        return LocationsTagGroup(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            isMatchAll = isMatchAll ?: throw missingProperty(
                "isMatchAll",
                "isMatchAll",
                reader
            ),
            sort = sort ?: throw missingProperty("sort", "sort", reader),
            tags = tags ?: throw missingProperty("tags", "tags", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationsTagGroup?) {
        // A null value is refused; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        writer.name("isMatchAll")
        isMatchAllAdapter.toJson(writer, value.isMatchAll)
        writer.name("sort")
        sortAdapter.toJson(writer, value.sort)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(LocationsTagGroup)") }
}
