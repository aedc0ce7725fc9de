/*
 * Reads and writes CardSetupResponse, whose only key is "stripe". The nested object is handled by
 * the StripeCardSetupResponse adapter that Moshi supplies, so that adapter's required-field checks
 * still apply inside the "stripe" value and their failures pass up through this adapter.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardSetupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardSetupResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stripe")

    /**
     * Because this adapter is nullable, either "stripe": null or a missing "stripe" key gives a
     * response whose stripe is null.
     */
    private val stripeAdapter: JsonAdapter<CardSetupResponse.StripeCardSetupResponse?> =
            moshi.adapter(CardSetupResponse.StripeCardSetupResponse::class.java, emptySet(), "stripe")

    override fun fromJson(reader: JsonReader): CardSetupResponse {
        reader.beginObject()
        var stripe: CardSetupResponse.StripeCardSetupResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stripe = stripeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown top-level keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardSetupResponse(
                stripe = stripe
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardSetupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stripe")
        // The nested adapter writes the inner object in place under the "stripe" key.
        stripeAdapter.toJson(writer, value_.stripe)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append(
            "GeneratedJsonAdapter(CardSetupResponse)")
    }
}
