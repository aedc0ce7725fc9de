/*
 * Converts SplitTotals to and from JSON using keys that match the property names. fromJson reads
 * fields in any order into nullable locals, then, after the object ends, requires that splitsToPay
 * and total were present. No property has a default, so the constructor is called directly. One
 * nullable Double adapter is shared by cost, charges and discounts, and toJson writes all seven
 * keys in a fixed order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SplitTotalsJsonAdapter(moshi: Moshi) : JsonAdapter<SplitTotals>() {
  private val options: Options = Options.of("splitsToPay", "splits",
      "total", "cost", "charges", "discounts", "taxes")

  private val splitsToPayAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "splitsToPay")

  private val splitsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "splits")

  private val totalAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "total")

  private val costAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "cost")

  private val taxesAdapter: JsonAdapter<List<OrderTotals.TaxPart>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderTotals.TaxPart::class.java), emptySet(), "taxes")

  override fun fromJson(reader: JsonReader): SplitTotals {
    reader.beginObject()

    // Nullable although splitsToPay is an Int, so a key never seen can be told apart from one that
    // was read; the same applies to total.
    var splitsToPay: Int? = null
    var splits: Int? = null
    var total: Double? = null
    var cost: Double? = null
    var charges: Double? = null
    var discounts: Double? = null
    var taxes: List<OrderTotals.TaxPart>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails here with unexpectedNull, while an absent key fails after the
        // loop with missingProperty.
        0 -> {
          splitsToPay = splitsToPayAdapter.fromJson(reader)
          if (splitsToPay == null) {
            throw Util.unexpectedNull("splitsToPay", "splitsToPay", reader)
          }
        }
        1 -> splits = splitsAdapter.fromJson(reader)
        2 -> {
          total = totalAdapter.fromJson(reader)
          if (total == null) {
            throw Util.unexpectedNull("total", "total", reader)
          }
        }
        3 -> cost = costAdapter.fromJson(reader)
        // costAdapter also reads charges and discounts, since all three are nullable Doubles.
        4 -> charges = costAdapter.fromJson(reader)
        5 -> discounts = costAdapter.fromJson(reader)
        6 -> taxes = taxesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {splitsToPay: 2, total: 10.5} passes both checks and yields SplitTotals(2, null,
    // 10.5, null, null, null, null); the same object without total throws missingProperty.
    if (splitsToPay == null) {
      throw Util.missingProperty("splitsToPay", "splitsToPay", reader)
    }
    if (total == null) {
      throw Util.missingProperty("total", "total", reader)
    }
    return SplitTotals(
      splitsToPay = splitsToPay,
      splits = splits,
      total = total,
      cost = cost,
      charges = charges,
      discounts = discounts,
      taxes = taxes
    )
  }

  /**
   * A null value_ is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SplitTotals?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("splitsToPay")
    splitsToPayAdapter.toJson(writer, value_.splitsToPay)
    writer.name("splits")
    splitsAdapter.toJson(writer, value_.splits)
    writer.name("total")
    totalAdapter.toJson(writer, value_.total)
    writer.name("cost")
    costAdapter.toJson(writer, value_.cost)
    writer.name("charges")
    costAdapter.toJson(writer, value_.charges)
    writer.name("discounts")
    costAdapter.toJson(writer, value_.discounts)
    writer.name("taxes")
    taxesAdapter.toJson(writer, value_.taxes)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append(
      "GeneratedJsonAdapter(SplitTotals)")
  }
}
