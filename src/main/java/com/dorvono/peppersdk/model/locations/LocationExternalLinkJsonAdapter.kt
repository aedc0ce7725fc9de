/*
 * Converts LocationExternalLink to and from a JSON object keyed parameters and enabled. fromJson
 * records in a mask whether enabled was read. If it was, fromJson calls the constructor directly.
 * Otherwise it calls the cached default-argument constructor by reflection, so isEnabled takes its
 * default of false. parameters may be null or absent.
 */
package com.dorvono.peppersdk.model.locations

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class LocationExternalLinkJsonAdapter(moshi: Moshi) : JsonAdapter<LocationExternalLink>() {
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(LocationExternalLink)") }

    private val options: Options = Options.of("parameters", "enabled")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parameters")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

    @Volatile
    private var constructor: Constructor<LocationExternalLink>? = null

    override fun fromJson(reader: JsonReader): LocationExternalLink {
        var parameters: String? = null
        var enabled: Boolean? = false
        // Starts with all bits set. Only bit 1, for isEnabled, is ever cleared, since it is the
        // sole parameter with a default.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    parameters = stringAdapter.fromJson(reader)
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    // An explicit null for enabled throws unexpectedNull, naming isEnabled and the
                    // key enabled.
                    if (enabled == null) {
                        throw Util.unexpectedNull("isEnabled", "enabled", reader)
                    }
                    mask = 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"parameters":"x"} leaves mask at -1, so the reflective path runs and the
        // object gets isEnabled false. {"enabled":true} takes the direct path.
        if (mask == 0xFFFFFFFD.toInt()) {
            return LocationExternalLink(
                parameters = parameters,
                isEnabled = enabled!!
            )
        } else {
            var localConstructor: Constructor<LocationExternalLink>? = this.constructor
            if (localConstructor == null) {
                localConstructor = LocationExternalLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            }

            // Passing mask -1 sets bit 1, so the constructor ignores the passed enabled value and
            // uses its own default. The last argument fills the marker parameter.
            return localConstructor.newInstance(
                parameters, enabled, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LocationExternalLink?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("parameters")
        stringAdapter.toJson(writer, value.parameters)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.endObject()
    }
}
