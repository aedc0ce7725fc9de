/*
 * Converts Allergen objects to and from JSON objects with "id" and "title" string keys. fromJson
 * matches each key against a prepared options table, parses both values through one shared String
 * adapter and skips unknown keys. It builds the Allergen only after the object closes, so a
 * missing key is reported at that point. toJson writes both keys in a fixed order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllergenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Allergen>() {
    /**
     * Key table for selectName; each name's index here is the branch number used in fromJson's
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): Allergen {
        var id: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for either key throws at once, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Allergen(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Allergen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Allergen)") }
}
