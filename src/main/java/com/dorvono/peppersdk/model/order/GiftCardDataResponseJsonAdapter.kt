/*
 * Reads and writes GiftCardDataResponse as a JSON object with "giftcardNum" and "balance" keys,
 * using a String adapter and a Double adapter taken from Moshi at construction. Both properties
 * are mandatory. fromJson fails with one error when a key holds JSON null and with another when a
 * key never appears, so a partial response never yields an object. toJson emits both keys in that
 * order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util4.StringUtils

class GiftCardDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("giftcardNum", "balance")

    private val giftCardNumberAdapter = moshi.adapter<String>(String::class.java, emptySet(), "giftCardNumber")
    private val balanceAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): GiftCardDataResponse {
        var giftCardNumber: String? = null
        var balance: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    giftCardNumber = giftCardNumberAdapter.fromJson(reader)
                    // A key present with a null value is rejected at once, and the error names
                    // both the Kotlin property and the JSON key.
                    if (giftCardNumber == null) {
                        throw Util.unexpectedNull("giftCardNumber", "giftcardNum", reader)
                    }
                }
                1 -> {
                    balance = balanceAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // These checks run only after endObject, so they report keys that were absent. For
        // example, {"giftcardNum":"X"} passes the loop but throws here for balance.
        if (giftCardNumber == null) {
            throw Util.missingProperty("giftCardNumber", "giftcardNum", reader)
        }
        if (balance == null) {
            throw Util.missingProperty("balance", "balance", reader)
        }
        // Both values are non-null after the checks above, so the !! never fails.
        return GiftCardDataResponse(
            giftCardNumber = giftCardNumber!!,
            balance = balance!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("giftcardNum")
        giftCardNumberAdapter.toJson(writer, value_.giftCardNumber)
        writer.name("balance")
        balanceAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(42, "GeneratedJsonAdapter(GiftCardDataResponse)")
}
