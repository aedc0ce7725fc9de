/*
 * Converts ResendReceiptRequest to and from a JSON object with four keys, matched by index through
 * options. fromJson accepts any subset of keys in any order, leaves absent keys as null and skips
 * unknown keys. It always calls the plain constructor because no field has a default. toJson
 * writes all four names and reuses one string adapter for the three string fields.
 */
package com.dorvono.peppersdk.model.api

import model.ActionType

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResendReceiptRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResendReceiptRequest>() {
    /**
     * The order sets the indices 0 to 3 used in fromJson; "type" at index 3 fills actionType.
     */
    private val options: Options = Options.of("actionId", "userEmail",
        "orderId", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "actionId")

    private val actionTypeAdapter: JsonAdapter<ActionType?> =
        moshi.adapter(ActionType::class.java, emptySet(), "actionType")

    /**
     * Capacity 42 is the exact length: 21 prefix characters, 20 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ResendReceiptRequest").append(')') }

    override fun fromJson(reader: JsonReader): ResendReceiptRequest {
        var actionId: String? = null
        var userEmail: String? = null
        var orderId: String? = null
        var actionType: ActionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, unlike the non-null fields of other adapters: a JSON
                // null is stored as null, and a repeated key keeps the last value.
                0 -> actionId = stringAdapter.fromJson(reader)
                1 -> userEmail = stringAdapter.fromJson(reader)
                2 -> orderId = stringAdapter.fromJson(reader)
                3 -> actionType = actionTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResendReceiptRequest(
            actionId = actionId,
            userEmail = userEmail,
            orderId = orderId,
            actionType = actionType
            )
    }

    override fun toJson(writer: JsonWriter, value_: ResendReceiptRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionId")
        stringAdapter.toJson(writer, value_.actionId)
        writer.name("userEmail")
        stringAdapter.toJson(writer, value_.userEmail)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("type")
        actionTypeAdapter.toJson(writer, value_.actionType)
        writer.endObject()
    }
}
