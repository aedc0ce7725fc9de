/*
 * Converts RedeemVoucherRequest to and from a JSON object with a single "code" member, and passes
 * the string value itself to a String adapter taken from the given Moshi instance. Reading ignores
 * any other keys, and writing needs a non-null request.
 */
package com.dorvono.peppersdk.model.vouchers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemVoucherRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemVoucherRequest>() {

    /**
     * Index 0 of these names is the "code" branch matched by selectName in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): RedeemVoucherRequest? {
        reader.beginObject()
        // If the "code" key is absent, this stays null and the request is built with a null code.
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name first and then value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RedeemVoucherRequest(
            code = code
        )
    }

    override fun toJson(writer: JsonWriter, value: RedeemVoucherRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RedeemVoucherRequest)"
    }
}
