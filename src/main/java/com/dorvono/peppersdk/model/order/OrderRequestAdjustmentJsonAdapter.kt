/*
 * Serializes OrderRequestAdjustment to and from JSON, with type as the only required field.
 * fromJson collects values into nullable locals, ignores unknown keys, and constructs the
 * adjustment once the object closes. toJson emits the same five keys that fromJson recognizes. The
 * AdjustmentType adapter comes from the Moshi instance, so how type values appear on the wire
 * depends on what Moshi resolves for AdjustmentType.
 */
package com.dorvono.peppersdk.model.order

import ordering.AdjustmentType
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderRequestAdjustmentJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequestAdjustment>() {
    /**
     * Position in this list is the selectName index handled in fromJson, so couponCode is 4 and an
     * unknown key is -1.
     */
    private val options: Options = Options.of("awardId", "quantity", "type", "value", "couponCode")
    private val awardIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "awardId")
    private val quantityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")
    private val typeAdapter: JsonAdapter<AdjustmentType> = moshi.adapter(AdjustmentType::class.java, emptySet(), "type")
    private val valueAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): OrderRequestAdjustment {
        reader.beginObject()
        var awardId: String? = null
        var quantity: Int? = null
        var type: AdjustmentType? = null
        var value: Double? = null
        var couponCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> awardId = awardIdAdapter.fromJson(reader)
                1 -> quantity = quantityAdapter.fromJson(reader)
                // type fails with a JsonDataException both when its value is JSON null here and
                // when the key never appears, which is checked below at construction.
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> value = valueAdapter.fromJson(reader)
                // couponCode has no adapter of its own; the String adapter declared for awardId
                // reads it, and toJson writes it the same way.
                4 -> couponCode = awardIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderRequestAdjustment(
            awardId = awardId,
            quantity = quantity,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value,
            couponCode = couponCode
        )
    }

    /**
     * All five keys are written, including nulls, in the same order as the names in options.
     */
    override fun toJson(writer: JsonWriter, value: OrderRequestAdjustment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("awardId")
        awardIdAdapter.toJson(writer, value.awardId)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("couponCode")
        awardIdAdapter.toJson(writer, value.couponCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderRequestAdjustment)"
}
