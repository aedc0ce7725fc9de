/*
 * Reads and writes the auth sub-object of a payment block, where all three fields are optional, so
 * a missing key or a JSON null simply leaves the property null. The JSON key names differ from the
 * Kotlin properties: threeDSecureData maps to threeDSData and giftCardNumber to giftCardCode, in
 * both directions. One String adapter serves both nonce and the gift card field.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderPaymentBlock_PaymentAuthBlockJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPaymentBlock.PaymentAuthBlock>() {
    /**
     * Indexes 0 to 2 here match the branches in fromJson; toJson writes the same three names in
     * the same order.
     */
    private val options: Options = Options.of("nonce", "threeDSecureData", "giftCardNumber")
    private val nonceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nonce")
    private val threeDSecureDataAdapter: JsonAdapter<ThreeDSData?> = moshi.adapter(ThreeDSData::class.java, emptySet(), "threeDSData")

    override fun fromJson(reader: JsonReader): OrderPaymentBlock.PaymentAuthBlock {
        reader.beginObject()
        var nonce: String? = null
        var threeDSData: ThreeDSData? = null
        var giftCardCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nonce = nonceAdapter.fromJson(reader)
                1 -> threeDSData = threeDSecureDataAdapter.fromJson(reader)
                2 -> giftCardCode = nonceAdapter.fromJson(reader) // reuses String adapter for nullable field
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderPaymentBlock.PaymentAuthBlock(
            nonce = nonce,
            threeDSData = threeDSData,
            giftCardCode = giftCardCode
        )
    }

    /**
     * A null value throws instead of writing JSON null; the adapter must be wrapped with
     * nullSafe() to accept one.
     */
    override fun toJson(writer: JsonWriter, value: OrderPaymentBlock.PaymentAuthBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nonce")
        nonceAdapter.toJson(writer, value.nonce)
        writer.name("threeDSecureData")
        threeDSecureDataAdapter.toJson(writer, value.threeDSData)
        writer.name("giftCardNumber")
        nonceAdapter.toJson(writer, value.giftCardCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderPaymentBlock.PaymentAuthBlock)"
}
