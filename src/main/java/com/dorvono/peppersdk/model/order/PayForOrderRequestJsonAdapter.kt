/*
 * Converts PayForOrderRequest to and from JSON, mapping the keys payments and adjustments onto the
 * properties payment and orderLevelAdjustments. All three fields are nullable with no defaults, so
 * fromJson never fails on a missing key: {} produces PayForOrderRequest(null, null, null). List
 * elements go through OrderPaymentBlock and OrderRequestAdjustment adapters obtained from Moshi
 * via parameterized List types.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PayForOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PayForOrderRequest>() {
  private val options: Options = Options.of("splitNumber", "payments",
      "adjustments")

  /**
   * Boxed Int adapter so splitNumber may be null.
   */
  private val splitNumberAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "splitNumber")

  /**
   * The last argument names the property in Moshi's error messages; here it is payment, while the
   * JSON key is payments.
   */
  private val paymentsAdapter: JsonAdapter<List<OrderPaymentBlock>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderPaymentBlock::class.java), emptySet(), "payment")

  private val adjustmentsAdapter: JsonAdapter<List<OrderRequestAdjustment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderRequestAdjustment::class.java), emptySet(), "orderLevelAdjustments")

  /**
   * Unknown keys are skipped and the last occurrence of a repeated key wins.
   */
  override fun fromJson(reader: JsonReader): PayForOrderRequest {
    reader.beginObject()

    var splitNumber: Int? = null
    var payments: List<OrderPaymentBlock>? = null
    var adjustments: List<OrderRequestAdjustment>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> splitNumber = splitNumberAdapter.fromJson(reader)
        1 -> payments = paymentsAdapter.fromJson(reader)
        2 -> adjustments = adjustmentsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PayForOrderRequest(
      splitNumber = splitNumber,
      payment = payments,
      orderLevelAdjustments = adjustments
    )
  }

  /**
   * Writes all three keys in the order splitNumber, payments, adjustments, passing nulls to the
   * nullable adapters; a null request is refused.
   */
  override fun toJson(writer: JsonWriter, value_: PayForOrderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("splitNumber")
    splitNumberAdapter.toJson(writer, value_.splitNumber)
    writer.name("payments")
    paymentsAdapter.toJson(writer, value_.payment)
    writer.name("adjustments")
    adjustmentsAdapter.toJson(writer, value_.orderLevelAdjustments)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) { append(
      "GeneratedJsonAdapter(PayForOrderRequest)")
  }
}
