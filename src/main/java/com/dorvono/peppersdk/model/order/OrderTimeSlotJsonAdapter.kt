/*
 * Reads and writes OrderTimeSlot as a JSON object with required start and end keys. One Date
 * adapter, resolved from the Moshi instance at construction, decodes and encodes both fields, so
 * the date format on the wire is whatever that adapter uses. Unknown keys are skipped.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class OrderTimeSlotJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTimeSlot>() {
    private val options: Options = Options.of("start", "end")
    /**
     * Moshi has no built-in java.util.Date adapter, so the Moshi instance must supply one or this
     * lookup fails when the adapter is created.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "start")

    override fun fromJson(reader: JsonReader): OrderTimeSlot {
        reader.beginObject()
        var start: Date? = null
        var end: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> end = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Either date missing after the loop raises a JsonDataException naming that key; nothing
        // here requires start to precede end.
        return OrderTimeSlot(
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderTimeSlot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        dateAdapter.toJson(writer, value.start)
        writer.name("end")
        dateAdapter.toJson(writer, value.end)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderTimeSlot)"
}
