/*
 * Serializes OrderRequestModifierOption as a single-key JSON object holding its id. fromJson
 * consumes the whole object, skipping any other keys, and returns an option only if id was present
 * and non-null. toJson throws for a null option unless the adapter is wrapped with nullSafe().
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderRequestModifierOptionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequestModifierOption>() {
    private val options: Options = Options.of("id")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): OrderRequestModifierOption {
        reader.beginObject()
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If id appears twice, the later value wins; a JSON null fails immediately with a
                // JsonDataException instead of waiting for the missing check below.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderRequestModifierOption(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderRequestModifierOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderRequestModifierOption)"
}
