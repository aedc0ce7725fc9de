/*
 * Converts OrderRequestItem to and from JSON for Moshi. categoryId, productId and quantity are
 * required: fromJson rejects a JSON null for them as it reads, and rejects a missing key after the
 * closing brace. modifiers and both reference ids may be absent or null. Unknown keys are skipped,
 * and toJson writes all six keys in the order they are declared in options.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderRequestItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequestItem>() {
    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson
     * depend on that numbering.
     */
    private val options: Options = Options.of("categoryId", "productId", "quantity", "modifiers", "referenceId", "parentReferenceId")
    private val categoryIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryId")
    /**
     * Requested for the primitive int type, matching the non-null quantity property.
     */
    private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")
    private val modifiersAdapter: JsonAdapter<List<OrderRequestModifier>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderRequestModifier::class.java), emptySet(), "modifiers")
    private val referenceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referenceId")

    override fun fromJson(reader: JsonReader): OrderRequestItem {
        reader.beginObject()
        var categoryId: String? = null
        var productId: String? = null
        var quantity: Int? = null
        var modifiers: List<OrderRequestModifier>? = null
        var referenceId: String? = null
        var parentReferenceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = categoryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                // productId reuses the String adapter declared for categoryId, and
                // referenceIdAdapter likewise serves parentReferenceId below; toJson pairs them
                // the same way.
                1 -> productId = categoryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                2 -> quantity = quantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // The list adapter decodes each element through whatever adapter Moshi resolves
                // for OrderRequestModifier.
                3 -> modifiers = modifiersAdapter.fromJson(reader)
                4 -> referenceId = referenceIdAdapter.fromJson(reader)
                5 -> parentReferenceId = referenceIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Construction runs only after endObject, so a missing required key surfaces here as a
        // JsonDataException, after the whole object has been consumed.
        return OrderRequestItem(
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                modifiers = modifiers,
                referenceId = referenceId,
                parentReferenceId = parentReferenceId
        )
    }

    /**
     * Throws on a null item rather than writing JSON null; callers that need null must use the
     * adapter's nullSafe() form.
     */
    override fun toJson(writer: JsonWriter, value: OrderRequestItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        categoryIdAdapter.toJson(writer, value.categoryId)
        writer.name("productId")
        categoryIdAdapter.toJson(writer, value.productId)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.name("modifiers")
        modifiersAdapter.toJson(writer, value.modifiers)
        writer.name("referenceId")
        referenceIdAdapter.toJson(writer, value.referenceId)
        writer.name("parentReferenceId")
        referenceIdAdapter.toJson(writer, value.parentReferenceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderRequestItem)"
}
