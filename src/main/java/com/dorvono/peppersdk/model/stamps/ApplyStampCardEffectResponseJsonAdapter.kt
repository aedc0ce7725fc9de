/*
 * Converts ApplyStampCardEffectResponse to and from a JSON object that holds a single result key,
 * which maps to the award property. fromJson hands the nested value to the Award adapter that
 * Moshi supplies and skips any other key. It fails when result is null or absent. toJson writes
 * result alone.
 */
package com.dorvono.peppersdk.model.stamps

import com.squareup.moshi.internal.Util
import com.dorvono.peppersdk.model.awards.Award
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [ApplyStampCardEffectResponse].
 */
class ApplyStampCardEffectResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    val options: Options = Options.of("result")

    /**
     * Obtained from Moshi by type, so Award's own decoding rules apply to the nested object.
     */
    val awardAdapter: JsonAdapter<Award> = moshi.adapter(Award::class.java, emptySet(), "award")

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()

        var award: Award? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    award = awardAdapter.fromJson(reader) as Award?
                    if (award == null) {
                        // The error cites both the property award and the JSON key result, so a
                        // JSON null under result is reported against the input name.
                        throw Util.unexpectedNull("award", "result", reader)
                    }
                }
            }
        }

        reader.endObject()
        if (award == null) {
            // Reached only when no result key appeared at all, for example with {} or with an
            // object that holds only unknown keys.
            throw Util.missingProperty("award", "result", reader)
        }
        return ApplyStampCardEffectResponse(award)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aResponse = value as ApplyStampCardEffectResponse
        writer.beginObject()
        writer.name("result")
        awardAdapter.toJson(writer, aResponse.award)
        writer.endObject()
    }

    /**
     * The 50 passed in equals the length of the label string.
     */
    override fun toString(): String = StringUtils.concatIntAndString(50, "GeneratedJsonAdapter(ApplyStampCardEffectResponse)")
}
