/*
 * Converts GetOrderCheckoutInfo to and from a JSON object with Moshi. Each of the three properties
 * is handed to a child adapter that is obtained once from the Moshi instance when the adapter is
 * built. fromJson matches keys by their position in options. toJson writes the same three keys
 * back in a fixed order, so the wire names in options and in toJson must stay in step. No property
 * is required: an absent key and a JSON null both leave the value null.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.util4.StringUtils

class GetOrderCheckoutInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GetOrderCheckoutInfo>() {
    /**
     * selectName returns 0, 1 or 2 for these names, and the when branches in fromJson rely on that
     * order. The wire names differ from the property names: "splits" feeds splitCount and
     * "itemIds" feeds claimedItems.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adjustments", "splits", "itemIds")

    private val adjustmentsAdapter = moshi.adapter<List<OrderRequestAdjustment>>(Types.newParameterizedType(List::class.java, OrderRequestAdjustment::class.java), emptySet(), "adjustments")
    private val splitCountAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "splitCount")
    private val claimedItemsAdapter = moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "claimedItems")

    override fun fromJson(reader: JsonReader): GetOrderCheckoutInfo {
        var adjustments: List<OrderRequestAdjustment>? = null
        var splitCount: Int? = null
        var claimedItems: List<Long>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> adjustments = adjustmentsAdapter.fromJson(reader)
                1 -> splitCount = splitCountAdapter.fromJson(reader)
                2 -> claimedItems = claimedItemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GetOrderCheckoutInfo(adjustments, splitCount, claimedItems)
    }

    override fun toJson(writer: JsonWriter, value_: GetOrderCheckoutInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adjustments")
        adjustmentsAdapter.toJson(writer, value_.adjustments)
        writer.name("splits")
        splitCountAdapter.toJson(writer, value_.splitCount)
        writer.name("itemIds")
        claimedItemsAdapter.toJson(writer, value_.claimedItems)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(42, "GeneratedJsonAdapter(GetOrderCheckoutInfo)")
}
