/*
 * Moves OrderRequestModifier between JSON and Kotlin, requiring id and leaving options optional.
 * fromJson reads known keys into locals, skips anything else, and builds the modifier after the
 * object ends; a null or absent id raises a JsonDataException. The options list is decoded element
 * by element through the adapter Moshi provides for OrderRequestModifierOption, and toJson writes
 * id then options.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderRequestModifierJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequestModifier>() {
    private val options: Options = Options.of("id", "options")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val optionsAdapter: JsonAdapter<List<OrderRequestModifierOption>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderRequestModifierOption::class.java),
            emptySet(),
            "options"
    )

    override fun fromJson(reader: JsonReader): OrderRequestModifier {
        reader.beginObject()
        var id: String? = null
        var options: List<OrderRequestModifierOption>? = null

        while (reader.hasNext()) {
            // The local var options shadows the field of the same name, so the key table must be
            // reached through this.options; dropping the qualifier would pass the list instead and
            // not compile.
            when (reader.selectName(this.options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> options = optionsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderRequestModifier(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                options = options
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderRequestModifier?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderRequestModifier)"
}
