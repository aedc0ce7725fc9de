/*
 * Converts OrderTotals.TaxPart to and from JSON with Moshi; fromJson requires all three keys and
 * toJson always writes all three.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class OrderTotals_TaxPartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTotals.TaxPart>() {
    /**
     * Index order matches the when branches: 0 name, 1 amount, 2 inclusive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "amount", "inclusive")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "name")

    private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, kotlin.collections.emptySet(), "amount")

    private val inclusiveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isInclusive")

    override fun toString(): String = "GeneratedJsonAdapter(OrderTotals.TaxPart)"

    /**
     * Because no parameter has a default, no mask or reflective constructor is needed; a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OrderTotals.TaxPart {
        var name: String? = null
        var amount: Double? = null
        // Holds the inclusive flag until construction.
        var fulfillable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws at once via unexpectedNull, while a key that
                // never appears throws later via missingProperty.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                2 -> fulfillable = inclusiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInclusive", "inclusive", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property still null here was absent from the object, so building fails and names the
        // key; for example, {"name":"VAT","amount":1.5} throws for inclusive.
        return OrderTotals.TaxPart(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                isInclusive = fulfillable ?: throw Util.missingProperty("isInclusive", "inclusive", reader)
        )
    }

    /**
     * A null value throws; the three keys are written in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: OrderTotals.TaxPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("inclusive")
        inclusiveAdapter.toJson(writer, value_.isInclusive)
        writer.endObject()
    }
}
