/*
 * Converts CreateStampNonceResponse to and from a JSON object with the keys nonce and key. One
 * string adapter serves both fields. fromJson rejects an explicit null for either field and skips
 * unknown keys. After endObject it throws if either key was absent, so both keys must be present
 * for the constructor to run. toJson writes nonce and then key.
 */
package com.dorvono.peppersdk.model.stamps

import com.squareup.moshi.internal.Util
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [CreateStampNonceResponse].
 */
class CreateStampNonceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    val options: Options = Options.of("nonce", "key")

    /**
     * The name hint is nonce, yet this same adapter also reads and writes key.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nonce")

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()

        var nonce: String? = null
        var key: String? = null

        while (reader.hasNext()) {
            // selectName returns 0 for nonce, 1 for key and -1 for anything else.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nonce = stringAdapter.fromJson(reader) as String?
                    if (nonce == null) {
                        throw Util.unexpectedNull("nonce", "nonce", reader)
                    }
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) as String?
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
            }
        }

        reader.endObject()
        // For {"nonce":"a"} this check passes, and the next one throws for key.
        if (nonce == null) {
            throw Util.missingProperty("nonce", "nonce", reader)
        }
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        return CreateStampNonceResponse(nonce, key)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aResponse = value as CreateStampNonceResponse
        writer.beginObject()
        writer.name("nonce")
        stringAdapter.toJson(writer, aResponse.nonce)
        writer.name("key")
        stringAdapter.toJson(writer, aResponse.key)
        writer.endObject()
    }

    /**
     * The 46 passed in equals the length of the label string.
     */
    override fun toString(): String = StringUtils.concatIntAndString(46, "GeneratedJsonAdapter(CreateStampNonceResponse)")
}
