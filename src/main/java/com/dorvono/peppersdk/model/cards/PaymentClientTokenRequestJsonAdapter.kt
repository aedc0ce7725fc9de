/*
 * Reads and writes PaymentClientTokenRequest through a non-null PaymentProvider adapter taken from
 * Moshi at construction. fromJson requires "cardType" to be present and non-null. Otherwise it
 * fails with Moshi's unexpected-null or missing-property error, and it ignores any other keys.
 * toJson writes the single key. How a PaymentProvider value is spelled in JSON is decided entirely
 * by that delegate adapter.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import payment.PaymentProvider

class PaymentClientTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentClientTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardType")

    private val cardTypeAdapter: JsonAdapter<PaymentProvider> =
            moshi.adapter(PaymentProvider::class.java, emptySet(), "cardType")

    override fun fromJson(reader: JsonReader): PaymentClientTokenRequest {
        reader.beginObject()
        var cardType: PaymentProvider? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for cardType fails at once. A value that the provider adapter cannot
                // read fails inside that adapter instead.
                0 -> cardType = cardTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
                        "cardType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentClientTokenRequest(
                cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentClientTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        // cardType is non-null by type, so the delegate adapter always receives a value.
        cardTypeAdapter.toJson(writer, value_.cardType)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append(
            "GeneratedJsonAdapter(PaymentClientTokenRequest)")
    }
}
