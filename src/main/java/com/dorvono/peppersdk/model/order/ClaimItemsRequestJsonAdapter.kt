/*
 * Converts ClaimItemsRequest to and from a JSON object with a single itemIds array of longs,
 * delegating the array to a Moshi list adapter. Reading skips unknown keys and fails when itemIds
 * is absent or null, and writing always emits the one key.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.util4.StringUtils

class ClaimItemsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimItemsRequest>() {
    private val options = JsonReader.Options.of(
        "itemIds"
    )
    /**
     * Uses the boxed Long type because a generic list's elements are objects on the JVM, not
     * primitives.
     */
    private val itemIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        ), emptySet<Annotation>(), "itemIds"
    )


    override fun toJson(writer: JsonWriter, value: ClaimItemsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemIds")
        itemIdsAdapter.toJson(writer, value.itemIds)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ClaimItemsRequest {
        var itemIds: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws at once; an absent key is caught by the missingProperty
                // check after endObject.
                0 -> itemIds = itemIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "itemIds",
                        "itemIds",
                        reader
                    )
            }
        }
        reader.endObject()
        if (itemIds == null) {
            throw Util.missingProperty("itemIds", "itemIds", reader)
        }
        return ClaimItemsRequest(itemIds)
    }

    /**
     * The integer 39 equals the character count of the adapter name text.
     */
    override fun toString(): String = StringUtils.concatIntAndString(
        39,
        "GeneratedJsonAdapter(ClaimItemsRequest)"
    )
}
