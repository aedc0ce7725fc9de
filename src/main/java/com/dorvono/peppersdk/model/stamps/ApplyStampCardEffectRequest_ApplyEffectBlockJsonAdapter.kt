/*
 * Converts ApplyStampCardEffectRequest.ApplyEffectBlock to and from JSON, mapping the Kotlin
 * property effectType to the JSON key type. fromJson reads keys in any order. It rejects an
 * explicit null for type or points, and it accepts either a null or an absent key for awardId.
 * After the object closes, it throws if type or points never appeared. toJson writes type, awardId
 * and points in that order.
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
 * JSON adapter for [ApplyStampCardEffectRequest.ApplyEffectBlock].
 */
class ApplyStampCardEffectRequest_ApplyEffectBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * The indices are 0 for type, 1 for awardId and 2 for points.
     */
    val options: Options = Options.of("type", "awardId", "points")

    val effectTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "effectType")

    val awardIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "awardId")

    /**
     * Built for the primitive int, matching the non-null Int points property in the model.
     */
    val pointsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "points")

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()

        var effectType: String? = null
        var awardId: String? = null
        var points: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    effectType = effectTypeAdapter.fromJson(reader) as String?
                    if (effectType == null) {
                        // The error names both the property effectType and the JSON key type, so
                        // the message points at the field in the input.
                        throw Util.unexpectedNull("effectType", "type", reader)
                    }
                }
                1 -> {
                    // There is no null check, because awardId is nullable; a missing key also
                    // leaves it null.
                    awardId = awardIdAdapter.fromJson(reader) as String?
                }
                2 -> {
                    // If points appears more than once, the later value overwrites the earlier
                    // one, as with every field here.
                    points = pointsAdapter.fromJson(reader) as Int?
                    if (points == null) {
                        throw Util.unexpectedNull("points", "points", reader)
                    }
                }
            }
        }

        reader.endObject()
        if (effectType == null) {
            throw Util.missingProperty("effectType", "type", reader)
        }
        // This check is needed because points starts as null; for example, {"type":"x"} reaches
        // this line and fails.
        if (points == null) {
            throw Util.missingProperty("points", "points", reader)
        }
        return ApplyStampCardEffectRequest.ApplyEffectBlock(effectType, awardId, points)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aEffectBlock = value as ApplyStampCardEffectRequest.ApplyEffectBlock
        writer.beginObject()
        writer.name("type")
        effectTypeAdapter.toJson(writer, aEffectBlock.effectType)
        writer.name("awardId")
        awardIdAdapter.toJson(writer, aEffectBlock.awardId)
        writer.name("points")
        pointsAdapter.toJson(writer, aEffectBlock.points)
        writer.endObject()
    }

    /**
     * The 66 passed in equals the length of the label string.
     */
    override fun toString(): String = StringUtils.concatIntAndString(66, "GeneratedJsonAdapter(ApplyStampCardEffectRequest.ApplyEffectBlock)")
}
