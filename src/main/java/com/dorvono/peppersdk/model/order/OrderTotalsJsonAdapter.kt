/*
 * Converts OrderTotals to and from JSON objects with Moshi. fromJson walks the object's keys and
 * parses each known key with the shared Double adapter or the tax-list adapter. It records in a
 * bit mask which defaulted fields were present, then calls either the plain constructor or the
 * Kotlin defaults constructor, which is found by reflection and cached in constructorRef. toJson
 * writes all nine keys in a fixed order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class OrderTotalsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTotals>() {
    /**
     * The position of each key here is the index selectName returns, which must match both the
     * when branches and that field's bit in the mask; reordering one without the others mismaps
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cost",
            "discounts",
            "charges",
            "total",
            "balance",
            "splittableTotal",
            "taxes",
            "tips",
            "payments")

    /**
     * One Double adapter serves all eight numeric fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, kotlin.collections.emptySet(), "cost")

    /**
     * Parses taxes as a JSON array of TaxPart objects.
     */
    private val taxesAdapter: JsonAdapter<List<OrderTotals.TaxPart>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderTotals.TaxPart::class.java), kotlin.collections.emptySet(), "taxes")

    override fun toString(): String = "GeneratedJsonAdapter(OrderTotals)"

    /**
     * A numeric key set to JSON null throws rather than falling back to its default, and a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): OrderTotals {
        var cost: Double? = 0.0
        var discounts: Double? = 0.0
        var charges: Double? = 0.0
        var total: Double? = 0.0
        var balance: Double? = 0.0
        var splitTotal: Double? = 0.0
        var taxes: List<OrderTotals.TaxPart>? = null
        var tips: Double? = 0.0
        var payments: Double? = 0.0
        // Starts with every bit set; each key read clears the bit at its parameter position, so a
        // bit still set marks a field the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cost = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
                            reader)
                    // Clears bit 0 for cost; for example, reading only cost and total leaves
                    // 0xfffffff6.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    discounts = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discounts",
                            "discounts", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    charges = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charges",
                            "charges", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                            "balance", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    splitTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splitTotal",
                            "splittableTotal", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // Null is accepted here: a JSON null for taxes clears bit 6 and keeps null,
                    // whereas an absent key leaves the bit set and gets the default empty list.
                    taxes = taxesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    tips = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips", "tips",
                            reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    payments = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payments",
                            "payments", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A key not in options is skipped along with its whole value, so extra fields
                    // are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all nine low bits are cleared, meaning every field was present, so the
        // plain constructor can run and the !! casts cannot fail.
        return if (mask0 == 0xfffffe00.toInt()) {
            OrderTotals(
                    cost = cost!!,
                    discounts = discounts!!,
                    charges = charges!!,
                    total = total!!,
                    balance = balance!!,
                    splitTotal = splitTotal!!,
                    taxes = taxes,
                    tips = tips!!,
                    payments = payments!!
            )
        } else {
            // Looks up the defaults constructor Kotlin emits, taking the nine parameters plus an
            // int mask and a marker, and caches it after first use.
            val localConstructor: Constructor<OrderTotals>? = this.constructorRef
                    ?: OrderTotals::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                            List::class.java, Double::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set tell that constructor to ignore the placeholder values passed in and
            // use the declared defaults; the trailing null fills the marker slot.
            localConstructor!!.newInstance(
                    cost,
                    discounts,
                    charges,
                    total,
                    balance,
                    splitTotal,
                    taxes,
                    tips,
                    payments,
                    mask0,
                    null
            )
        }
    }

    /**
     * Defaults are written like any other value, so the output always has all nine keys; a null
     * value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OrderTotals?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        doubleAdapter.toJson(writer, value_.cost)
        writer.name("discounts")
        doubleAdapter.toJson(writer, value_.discounts)
        writer.name("charges")
        doubleAdapter.toJson(writer, value_.charges)
        writer.name("total")
        doubleAdapter.toJson(writer, value_.total)
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.name("splittableTotal")
        doubleAdapter.toJson(writer, value_.splitTotal)
        writer.name("taxes")
        taxesAdapter.toJson(writer, value_.taxes)
        writer.name("tips")
        doubleAdapter.toJson(writer, value_.tips)
        writer.name("payments")
        doubleAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }

    /**
     * Volatile so a constructor stored by one thread is seen by the others; concurrent first calls
     * may each look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<OrderTotals>? = null
}
