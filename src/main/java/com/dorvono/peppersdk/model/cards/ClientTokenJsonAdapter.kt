/*
 * Reads and writes ClientToken as an object with one required "clientToken" key. fromJson rejects
 * both an explicit null and a missing key, so every ClientToken it builds carries a string. Any
 * other keys are skipped.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ClientToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientToken")

    override fun fromJson(reader: JsonReader): ClientToken {
        reader.beginObject()
        var clientToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here during reading, and the reader is passed in so the error
                // can show where it happened.
                0 -> clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken",
                        "clientToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientToken(
                clientToken = clientToken ?: throw Util.missingProperty("clientToken", "clientToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClientToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientToken")
        stringAdapter.toJson(writer, value_.clientToken)
        writer.endObject()
    }

    /**
     * 33 equals the length of the label.
     */
    override fun toString(): String = buildString(33) { append(
            "GeneratedJsonAdapter(ClientToken)")
    }
}
