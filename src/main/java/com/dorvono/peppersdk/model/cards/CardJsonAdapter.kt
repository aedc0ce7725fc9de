/*
 * Reads and writes Card as a JSON object using Moshi's streaming API, with the id property carried
 * under "_id" in both directions. fromJson matches keys against a fixed seven-entry table. It
 * sends the type value to a PaymentCardType adapter, sends everything else to one shared nullable
 * String adapter, and builds a Card from the collected values. toJson writes the same seven keys
 * back in table order. Both delegate adapters come from the Moshi instance passed in at
 * construction.
 */
package com.dorvono.peppersdk.model.cards

import app.payment.PaymentCardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    /**
     * The when branches in fromJson rely on these positions, for example "_id" is 0 and "cardId"
     * is 6, so this table and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "type",
            "last4", "expires", "email", "methodType", "cardId")

    /**
     * One nullable adapter serves all six string properties, so a JSON null for any of them just
     * leaves that field null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<PaymentCardType?> = moshi.adapter(PaymentCardType::class.java,
            emptySet(), "type")

    /**
     * Absent keys leave their property null, so an empty object {} yields a Card with every field
     * null. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Card {
        reader.beginObject()
        var id: String? = null
        var type: PaymentCardType? = null
        var last4: String? = null
        var expires: String? = null
        var email: String? = null
        var methodType: String? = null
        var cardId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
                2 -> last4 = stringAdapter.fromJson(reader)
                3 -> expires = stringAdapter.fromJson(reader)
                4 -> email = stringAdapter.fromJson(reader)
                5 -> methodType = stringAdapter.fromJson(reader)
                6 -> cardId = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Card(
                id = id,
                type = type,
                last4 = last4,
                expires = expires,
                email = email,
                methodType = methodType,
                cardId = cardId
        )
    }

    override fun toJson(writer: JsonWriter, value_: Card?) {
        // A null Card is rejected; callers that may hold null need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes "_id" rather than "id", which matches what fromJson expects, so the output can be
        // read back.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.name("expires")
        stringAdapter.toJson(writer, value_.expires)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("methodType")
        stringAdapter.toJson(writer, value_.methodType)
        writer.name("cardId")
        stringAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }

    /**
     * 26 is the exact length of the label string.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Card)") }
}
