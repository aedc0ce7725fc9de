/*
 * Converts an OrderPaymentBlock to and from a JSON object using Moshi's streaming reader and
 * writer. Field adapters are resolved once from the Moshi instance at construction and reused on
 * every call. fromJson gathers each known key into a local variable and skips unknown keys. It
 * builds the object only after the closing brace, so type and amount are checked for presence at
 * the end rather than as they are read. toJson writes the seven keys in a fixed order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderPaymentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPaymentBlock>() {
    /**
     * Key order here defines the indexes that selectName returns in fromJson: 0 is type through 6
     * is auth, so inserting a name shifts every branch after it.
     */
    private val options: Options = Options.of("type", "amount", "itemIds", "splits", "wallet", "provider", "auth")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")
    private val itemIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "itemIds")
    /**
     * Bound to the JSON key splits, not splitCount: fromJson reads splits into the splitCount
     * property, and toJson writes it back under splits.
     */
    private val splitCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "splitCount")
    private val walletAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "wallet")
    private val providerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "provider")
    private val authAdapter: JsonAdapter<OrderPaymentBlock.PaymentAuthBlock> = moshi.adapter(OrderPaymentBlock.PaymentAuthBlock::class.java, emptySet(), "auth")

    override fun fromJson(reader: JsonReader): OrderPaymentBlock {
        reader.beginObject()
        var type: String? = null
        var amount: Double? = null
        var itemIds: List<Long>? = null
        var splits: Int? = null
        var wallet: Map<String, Any?>? = null
        var provider: String? = null
        var auth: OrderPaymentBlock.PaymentAuthBlock? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null fails at once with a JsonDataException, while an
                // absent key is caught only after the loop; a repeated key overwrites the earlier
                // value.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                2 -> itemIds = itemIdsAdapter.fromJson(reader)
                3 -> splits = splitCountAdapter.fromJson(reader)
                4 -> wallet = walletAdapter.fromJson(reader)
                5 -> provider = providerAdapter.fromJson(reader)
                6 -> auth = authAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value or the reader would be out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderPaymentBlock(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            itemIds = itemIds,
            splitCount = splits,
            wallet = wallet,
            provider = provider,
            auth = auth
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderPaymentBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("itemIds")
        itemIdsAdapter.toJson(writer, value.itemIds)
        writer.name("splits")
        splitCountAdapter.toJson(writer, value.splitCount)
        writer.name("wallet")
        walletAdapter.toJson(writer, value.wallet)
        writer.name("provider")
        providerAdapter.toJson(writer, value.provider)
        writer.name("auth")
        authAdapter.toJson(writer, value.auth)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderPaymentBlock)"
}
