/*
 * Converts ApplyStampCardEffectRequest to and from a JSON object with the keys impression and
 * effect. fromJson walks the object once and sends each recognised key to its own adapter. The
 * effect value is decoded by whatever adapter Moshi supplies for ApplyEffectBlock. Both fields
 * must be present before the constructor is called. toJson writes the same two keys in a fixed
 * order.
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
 * JSON adapter for [ApplyStampCardEffectRequest].
 */
class ApplyStampCardEffectRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * Index 0 is impression and index 1 is effect; any other key makes selectName return -1.
     */
    val options: Options = Options.of("impression", "effect")

    val impressionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "impression")

    /**
     * Resolved from the Moshi instance, so the nested object is handled by whichever
     * ApplyEffectBlock adapter that instance provides.
     */
    val effectAdapter: JsonAdapter<ApplyStampCardEffectRequest.ApplyEffectBlock> = moshi.adapter(ApplyStampCardEffectRequest.ApplyEffectBlock::class.java, emptySet(), "effect")

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()

        var impression: String? = null
        var effect: ApplyStampCardEffectRequest.ApplyEffectBlock? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, including any nested
                    // object, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    impression = impressionAdapter.fromJson(reader) as String?
                    if (impression == null) {
                        throw Util.unexpectedNull("impression", "impression", reader)
                    }
                }
                1 -> {
                    effect = effectAdapter.fromJson(reader) as ApplyStampCardEffectRequest.ApplyEffectBlock?
                    if (effect == null) {
                        throw Util.unexpectedNull("effect", "effect", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Null values were already rejected inside the loop, so a null here means the key never
        // appeared; an empty object {} fails on impression first.
        if (impression == null) {
            throw Util.missingProperty("impression", "impression", reader)
        }
        if (effect == null) {
            throw Util.missingProperty("effect", "effect", reader)
        }
        return ApplyStampCardEffectRequest(impression, effect)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // A null value is refused outright, and the cast below throws ClassCastException for any
        // other type.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aRequest = value as ApplyStampCardEffectRequest
        writer.beginObject()
        writer.name("impression")
        impressionAdapter.toJson(writer, aRequest.impression)
        writer.name("effect")
        effectAdapter.toJson(writer, aRequest.effect)
        writer.endObject()
    }

    /**
     * The 49 passed in equals the length of the label string.
     */
    override fun toString(): String = StringUtils.concatIntAndString(49, "GeneratedJsonAdapter(ApplyStampCardEffectRequest)")
}
