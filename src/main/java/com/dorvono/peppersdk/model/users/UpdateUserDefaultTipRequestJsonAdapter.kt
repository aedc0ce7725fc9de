/*
 * Converts an UpdateUserDefaultTipRequest to and from a JSON object with a single key, defaultTip.
 * The key is read and written through the Tip adapter that the Moshi instance supplies at
 * construction. Reading requires that key to be present and non-null, and writing rejects a null
 * request, so every round trip carries exactly one tip.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserDefaultTipRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserDefaultTipRequest>() {
    /**
     * selectName returns 0 for defaultTip and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultTip")

    private val tipAdapter: JsonAdapter<Tip> = moshi.adapter(
        Tip::class.java,
        emptySet(), "defaultTip"
    )

    override fun fromJson(reader: JsonReader): UpdateUserDefaultTipRequest {
        var defaultTip: Tip? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; if the key appears twice, the later
                // value overwrites the earlier one.
                0 -> defaultTip = tipAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultTip", "defaultTip", reader)
                -1 -> {    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the loop ended without seeing the key, as with {}, this throws the missing-property
        // error rather than building a request with no tip.
        return UpdateUserDefaultTipRequest(
            defaultTip = defaultTip ?: throw Util.missingProperty("defaultTip", "defaultTip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateUserDefaultTipRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultTip")
        tipAdapter.toJson(writer, value.defaultTip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserDefaultTipRequest)"
}
