/*
 * Converts OrderV4Payment.PaymentAuth to and from a JSON object whose only recognised key is
 * giftCardNumber. fromJson skips every other key and leaves giftCardNumber null when the key is
 * absent or null, so an empty object {} yields PaymentAuth(giftCardNumber = null). toJson writes
 * the single key and refuses a null PaymentAuth.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderV4Payment_PaymentAuthJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderV4Payment.PaymentAuth>() {
  private val options: Options = Options.of("giftCardNumber")

  private val giftCardNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "giftCardNumber")

  override fun fromJson(reader: JsonReader): OrderV4Payment.PaymentAuth {
    reader.beginObject()

    var giftCardNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated giftCardNumber key overwrites the earlier value.
        0 -> giftCardNumber = giftCardNumberAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return OrderV4Payment.PaymentAuth(
      giftCardNumber = giftCardNumber
    )
  }

  /**
   * Writes giftCardNumber even when it is null, handing the null to the nullable String adapter.
   */
  override fun toJson(writer: JsonWriter, value_: OrderV4Payment.PaymentAuth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("giftCardNumber")
    giftCardNumberAdapter.toJson(writer, value_.giftCardNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) { append(
      "GeneratedJsonAdapter(OrderV4Payment.PaymentAuth)")
  }
}
