/*
 * Reads and writes OrderNoteProperty as an object with keys title, description and channels.
 * fromJson collects each field into a nullable local, rejecting a JSON null for either required
 * string as soon as it is read and, once the object closes, rejecting either one that never
 * appeared; channels goes to the adapter Moshi supplies for OrderNoteChannels and may stay null.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderNotePropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderNoteProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    private val channelsAdapter: JsonAdapter<OrderNoteChannels?> =
        moshi.adapter<OrderNoteChannels?>(OrderNoteChannels::class.java, emptySet(),
        "channels")

    override fun fromJson(reader: JsonReader): OrderNoteProperty {
        // The locals are nullable so that a missing title or description can be detected after the
        // loop.
        var title: String? = null
        var description: String? = null
        var channels: OrderNoteChannels? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                // A null value and an absent key both leave channels null.
                2 -> channels = channelsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property errors are raised here, after endObject, so a key appearing anywhere in
        // the object counts.
        return OrderNoteProperty(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            channels = channels
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderNoteProperty?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("channels")
        channelsAdapter.toJson(writer, value.channels)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the 20 characters of GeneratedJsonAdapter plus 19 for
     * (OrderNoteProperty).
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(OrderNoteProperty)") }
}
