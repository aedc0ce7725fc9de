/*
 * Reads and writes the nested Stripe setup details. It enforces that setupIntentClientSecret is
 * present and non-null, while setupIntentId may be null or absent. Two String adapters are kept, a
 * non-null one for the secret and a nullable one for the id. fromJson collects both values into
 * locals and checks them before it builds the object. Failures come from Moshi's Util helpers,
 * which are given the JSON property name and the reader so the error can name the property and its
 * location.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardSetupResponse_StripeCardSetupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardSetupResponse.StripeCardSetupResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("setupIntentClientSecret",
            "setupIntentId")

    private val clientSecretAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "setupIntentClientSecret")

    private val setupIntentIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "setupIntentId")

    override fun fromJson(reader: JsonReader): CardSetupResponse.StripeCardSetupResponse {
        reader.beginObject()
        var clientSecret: String? = null
        var setupIntentId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "setupIntentClientSecret": null fails here, at the moment the key is
                // read.
                0 -> clientSecret = clientSecretAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "setupIntentClientSecret", "setupIntentClientSecret", reader)
                1 -> setupIntentId = setupIntentIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardSetupResponse.StripeCardSetupResponse(
                setupIntentClientSecret = clientSecret ?: throw Util.missingProperty("setupIntentClientSecret",
                        "setupIntentClientSecret", reader),
                setupIntentId = setupIntentId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardSetupResponse.StripeCardSetupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("setupIntentClientSecret")
        // The secret is non-null by type, so a string value is always written for it.
        clientSecretAdapter.toJson(writer, value_.setupIntentClientSecret)
        writer.name("setupIntentId")
        setupIntentIdAdapter.toJson(writer, value_.setupIntentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(63) { append(
            "GeneratedJsonAdapter(CardSetupResponse.StripeCardSetupResponse)")
    }
}
