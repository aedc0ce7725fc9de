/*
 * Converts AddCardRequest to and from a JSON object using Moshi's streaming reader and writer.
 * When reading, each key is matched against a fixed option table. String fields go through one
 * shared String adapter and cardType goes through a PaymentProvider adapter, and then a request is
 * built from whatever was collected. When writing, all ten keys are emitted in a fixed order. Both
 * delegate adapters are fetched from the Moshi instance at construction, so that instance must be
 * able to supply a PaymentProvider adapter.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import payment.PaymentProvider

class AddCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardRequest>() {
    /**
     * Order matters because selectName returns the position of the matched key in this table, and
     * the when branches in fromJson rely on those positions. For example, "cardType" is index 4.
     * Adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last4", "type",
            "expires", "gatewayId", "cardType", "methodType", "consumerId", "consumerReference",
            "cardId", "token")

    /**
     * All nine string properties share this one nullable adapter, so a JSON null is accepted and
     * gives a null field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "last4")

    private val cardTypeAdapter: JsonAdapter<PaymentProvider?> =
            moshi.adapter(PaymentProvider::class.java, emptySet(), "cardType")

    /**
     * Every property starts as null and only the keys that are present fill it in, so a missing
     * key and an explicit null give the same result. If a key appears twice, the later value wins
     * because each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): AddCardRequest {
        reader.beginObject()
        var last4: String? = null
        var type: String? = null
        var expires: String? = null
        var gatewayId: String? = null
        var cardType: PaymentProvider? = null
        var methodType: String? = null
        var consumerId: String? = null
        var consumerReference: String? = null
        var cardId: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> last4 = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> expires = stringAdapter.fromJson(reader)
                3 -> gatewayId = stringAdapter.fromJson(reader)
                4 -> cardType = cardTypeAdapter.fromJson(reader)
                5 -> methodType = stringAdapter.fromJson(reader)
                6 -> consumerId = stringAdapter.fromJson(reader)
                7 -> consumerReference = stringAdapter.fromJson(reader)
                8 -> cardId = stringAdapter.fromJson(reader)
                9 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed name first and then value, which leaves the
                    // reader on the next key. A nested value such as "extra": {...} is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must pair with beginObject; input that is not a JSON object already fails at
        // beginObject.
        reader.endObject()
        return AddCardRequest(
                last4 = last4,
                type = type,
                expires = expires,
                gatewayId = gatewayId,
                cardType = cardType,
                methodType = methodType,
                consumerId = consumerId,
                consumerReference = consumerReference,
                cardId = cardId,
                token = token
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddCardRequest?) {
        // A null request is rejected here instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in constructor order, even when its value is null. Whether those
        // nulls appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("expires")
        stringAdapter.toJson(writer, value_.expires)
        writer.name("gatewayId")
        stringAdapter.toJson(writer, value_.gatewayId)
        writer.name("cardType")
        cardTypeAdapter.toJson(writer, value_.cardType)
        writer.name("methodType")
        stringAdapter.toJson(writer, value_.methodType)
        writer.name("consumerId")
        stringAdapter.toJson(writer, value_.consumerId)
        writer.name("consumerReference")
        stringAdapter.toJson(writer, value_.consumerReference)
        writer.name("cardId")
        stringAdapter.toJson(writer, value_.cardId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * The capacity 36 is exactly the label's length: 21 characters for "GeneratedJsonAdapter(", 14
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AddCardRequest)") }
}
