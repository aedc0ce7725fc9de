/*
 * Converts GiftCardSettings to and from a JSON object whose only key is tippingIncluded, using a
 * boolean adapter taken from Moshi. While reading, fromJson records in mask0 whether the key was
 * present. If it was, the primary constructor is called directly. If not, the Kotlin defaults
 * constructor is found by reflection, cached in constructorRef, and left to supply the default.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftCardSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftCardSettings>() {
    override fun fromJson(reader: JsonReader): GiftCardSettings {
        // Every bit starts set, so every defaulted parameter still needs its default until its key
        // is read.
        var mask0 = -1
        var boolean0 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    boolean0 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tippingIncluded", "tippingIncluded", reader)
                    // Clears bit 0, the bit for the first constructor parameter, so -1 becomes -2,
                    // the value tested below. A repeated key overwrites boolean0 and clears the
                    // same bit again.
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value and unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so the primary constructor can be used
        if (mask0 == -2) {
            return GiftCardSettings(boolean0)
        }

        // Otherwise the synthetic constructor applies the defaults for the missing properties
        val localConstructor = this.constructorRef
            ?: GiftCardSettings::class.java.getDeclaredConstructor(
                java.lang.Boolean.TYPE,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With mask0 still -1, the constructor applies tippingIncluded's declared default. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(boolean0, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GiftCardSettings?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("tippingIncluded")
        booleanAdapter.toJson(writer, value.tippingIncluded)
        writer.endObject()
    }

    override fun toString() = buildString(38) { append("GeneratedJsonAdapter(GiftCardSettings)") }

    @Volatile
    private var constructorRef: Constructor<GiftCardSettings>? = null
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        val set = emptySet<Annotation>()
        // selectName returns a position in this list, so the order must match the when branches in
        // fromJson.
        this.options = JsonReader.Options.of(*arrayOf("tippingIncluded"))
        booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, set, "tippingIncluded")
    }
}
