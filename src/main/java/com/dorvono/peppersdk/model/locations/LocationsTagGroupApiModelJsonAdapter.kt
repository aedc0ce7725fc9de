/*
 * Converts LocationsTagGroupApiModel to and from JSON, and all five of its properties are
 * required. The JSON names title and matchAll map to the properties name and isMatchAll, and tags
 * is an object of LocationsTag values keyed by string, not an array. fromJson fills locals through
 * the options indices and fails at once on a JSON null. It fails after endObject on any absent
 * name. toJson writes the same five JSON names back.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LocationsTagGroupApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsTagGroupApiModel>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "matchAll", "sort", "tags")

    val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Primitive boolean and int adapters match isMatchAll and sort, which are non-null in the
     * model.
     */
    val isMatchAllAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isMatchAll")

    val sortAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "sort")

    /**
     * Each value in the tags object is read as a LocationsTag by the adapter that Moshi supplies
     * for that class.
     */
    val tagsAdapter = moshi.adapter<MutableMap<String, LocationsTag>>(
        newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            LocationsTag::class.java
        ), emptySet(), "tags"
    )

    override fun fromJson(reader: JsonReader): LocationsTagGroupApiModel {
        // Every local starts null so that an absent name can be told apart from a present one
        // after the loop; none has a default.
        var isMatchAll: Boolean? = null
        var sort: Int? = null
        var id: String? = null
        var title: String? = null
        var tags: MutableMap<String, LocationsTag>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull takes the Kotlin property name first and the JSON name second, so
                // a null title is reported as name/title.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title =
                    idAdapter.fromJson(reader) ?: throw unexpectedNull("name", "title", reader)
                2 -> isMatchAll = isMatchAllAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "isMatchAll",
                    "matchAll",
                    reader
                )
                3 -> sort = sortAdapter.fromJson(reader) ?: throw unexpectedNull("sort", "sort", reader)
                4 -> tags = tagsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tags",
                    "tags",
                    reader
                )
                -1 -> {
                    // A name not in options is dropped together with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments put the JSON title into name; e.g.
        // {"id":"g","title":"Diet","matchAll":true,"sort":2,"tags":{}} gives a group named Diet
        // with no tags, and dropping sort makes this throw.
        return LocationsTagGroupApiModel(
            id = id ?: throw missingProperty("id", "id", reader),
            name = title ?: throw missingProperty("name", "title", reader),
            isMatchAll = isMatchAll ?: throw missingProperty(
                "isMatchAll",
                "matchAll",
                reader
            ),
            sort = sort ?: throw missingProperty("sort", "sort", reader),
            tags = tags ?: throw missingProperty("tags", "tags", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationsTagGroupApiModel?) {
        // A null value is refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        idAdapter.toJson(writer, value.name)
        writer.name("matchAll")
        isMatchAllAdapter.toJson(writer, value.isMatchAll)
        writer.name("sort")
        sortAdapter.toJson(writer, value.sort)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(LocationsTagGroupApiModel)") }
}
