/*
 * Converts AddItemsToOrderRequestBody to and from JSON with Moshi, using a string adapter for note
 * and a list adapter for items. Reading accepts a missing or null note but fails when items is
 * absent or null. Both constructor parameters are always passed, so no default-argument mask or
 * reflected constructor is involved.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.util4.StringUtils

class AddItemsToOrderRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddItemsToOrderRequestBody>() {
    /**
     * Index 0 is note and index 1 is items, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "note",
        "items"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "orderNotes")

    private val listAdapter: JsonAdapter<List<OrderRequestItem>> =
        moshi.adapter<List<OrderRequestItem>>(
            Types.newParameterizedType(
                MutableList::class.java,
                OrderRequestItem::class.java
            ), emptySet<Annotation>(), "items"
        )

    override fun fromJson(reader: JsonReader): AddItemsToOrderRequestBody {
        var orderNotes: String? = null
        var items: List<OrderRequestItem>? = null
        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null and an absent note both leave orderNotes null.
                0 -> orderNotes = stringAdapter.fromJson(reader)
                // An explicit null items value throws here; an absent key is caught by the check
                // after endObject.
                1 -> items = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )
            }
        }
        reader.endObject()
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return AddItemsToOrderRequestBody(orderNotes, items)
    }

    override fun toJson(writer: JsonWriter, value: AddItemsToOrderRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note")
        // Whether a null note is written as null or dropped depends on the writer's serializeNulls
        // setting.
        stringAdapter.toJson(writer, value.orderNotes)

        writer.name("items")
        listAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    /**
     * The integer 48 equals the character count of the adapter name text.
     */
    override fun toString(): String = StringUtils.concatIntAndString(
        48,
        "GeneratedJsonAdapter(AddItemsToOrderRequestBody)"
    )
}
