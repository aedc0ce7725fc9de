/*
 * Converts OrderV4ItemModifier to and from JSON with Moshi. fromJson reads each name, by its index
 * in options, into a local, requires id, and builds the modifier with products left null. toJson
 * writes the five JSON properties and never products, which is transient on the class.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderV4ItemModifierJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV4ItemModifier>() {
    val stringAdapter: JsonAdapter<String?>
    val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Delegates the nested option list; Moshi supplies the adapter for each
     * OrderV4ItemModifierOption element.
     */
    val optionsAdapter: JsonAdapter<List<OrderV4ItemModifierOption>?>

    override fun fromJson(reader: JsonReader): OrderV4ItemModifier? {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var options: List<OrderV4ItemModifierOption>? = null
        var externalId: String? = null;
        var parentOptionId: String? = null

        while (reader.hasNext()) {
            // The index into options selects the branch: 0 id, 1 name, 2 options, 3 externalId,
            // 4 parentOptionId.
            // Reordering options requires reordering these branches.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }  // Unknown name, skip

                // A null id fails here at once with unexpectedNull; an absent id is caught after
                // endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> options = optionsAdapter.fromJson(reader)
                3 -> externalId = nullableStringAdapter.fromJson(reader)
                4 -> parentOptionId = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Thrown only when no id name was seen at all.
        val id_ = id ?: throw Util.missingProperty("id", "id", reader)


        // products is not among the JSON names, so it is always null after reading; an absent
        // parentOptionId also stays null, matching the class default.
        return OrderV4ItemModifier(id_, name, options,null, externalId = externalId, parentOptionId = parentOptionId)
    }

    override fun toJson(writer: JsonWriter, value_: OrderV4ItemModifier?) {
        // Null values are rejected here; callers that need them wrap this adapter with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("name")
            nullableStringAdapter.toJson(this, value_.name)
            name("options")
            optionsAdapter.toJson(this, value_.options)
            name("externalId")
            nullableStringAdapter.toJson(this, value_.externalId)
            name("parentOptionId")
            nullableStringAdapter.toJson(this, value_.parentOptionId)
            endObject()
        }
    }

    override fun toString(): String {
        // 41 is the exact length of GeneratedJsonAdapter(OrderV4ItemModifier): 21 + 19 + 1
        // characters.
        return buildString(41) { append("GeneratedJsonAdapter(").append("OrderV4ItemModifier").append(")") }
    }

    init {
        // Both string adapters request String with no qualifiers; the last argument only labels
        // errors.
        this.stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )
        this.nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "name"
        )
        this.optionsAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OrderV4ItemModifierOption::class.java
            ),
            emptySet(),
            "options"
        )
    }

    val options: Options = Options.of("id", "name", "options","externalId", "parentOptionId")
}
