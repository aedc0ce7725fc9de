/*
 * Converts JudoSettings to and from JSON using one boolean adapter and one string adapter.
 * fromJson tracks in mask0 which of the two defaulted flags it read, isProduction and the
 * card-check tokenisation flag. It calls the primary constructor when both are present. Otherwise
 * it passes the mask to a cached defaults constructor so that missing flags become false. The
 * three credential strings have no defaults and stay null if absent. toJson writes all five keys.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JudoSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JudoSettings>() {
    override fun fromJson(reader: JsonReader): JudoSettings {

        var boolean0 = false
        var nullableString0: String? = null
        var nullableString1: String? = null
        var nullableString2: String? = null
        var boolean1 = false
        // Only bit 0 (isProduction, parameter 0) and bit 4 (the tokenisation flag, parameter 4)
        // are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here is rejected with a data error, not stored in the non-null
                    // Boolean.
                    boolean0 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isProduction", "isProduction", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                // The credential strings get no null check, so missing keys leave them null.
                1 -> nullableString0 = stringAdapter.fromJson(reader)
                2 -> nullableString1 = stringAdapter.fromJson(reader)
                3 -> nullableString2 = stringAdapter.fromJson(reader)
                4 -> {
                    boolean1 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useCardCheckTokenization", "useCardCheckTokenisation", reader)
                    // 0x10 is bit 4, the fifth constructor parameter. With both flags read, mask0
                    // is -1 & ~0x11 = -18, the value tested below.
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so the primary constructor can be used
        if (mask0 == -18) {
            return JudoSettings(boolean0, nullableString0, nullableString1, nullableString2, boolean1)
        }

        // Otherwise the synthetic constructor applies the defaults for the missing properties
        val localConstructor = this.constructorRef
            ?: JudoSettings::class.java.getDeclaredConstructor(
                java.lang.Boolean.TYPE,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: if only isProduction was read, mask0 is -1 & ~0x1 = -2. Bit 4 stays set, so
        // useCardCheckTokenization takes its false default.
        return localConstructor.newInstance(
            boolean0,
            nullableString0,
            nullableString1,
            nullableString2,
            boolean1,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: JudoSettings?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("isProduction")
        booleanAdapter.toJson(writer, value.isProduction)
        writer.name("judoId")
        stringAdapter.toJson(writer, value.judoId)
        writer.name("clientToken")
        stringAdapter.toJson(writer, value.clientToken)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value.clientSecret)
        // Written under the s spelling, so output round-trips through the same key that fromJson
        // reads.
        writer.name("useCardCheckTokenisation")
        booleanAdapter.toJson(writer, value.useCardCheckTokenization)
        writer.endObject()
    }

    override fun toString() = buildString(34) { append("GeneratedJsonAdapter(JudoSettings)") }

    /**
     * Resolved by reflection only the first time a flag is missing, then reused. It is volatile so
     * other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<JudoSettings>? = null
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>
    private val stringAdapter: JsonAdapter<String?>

    init {
        val set = emptySet<Annotation>()
        // selectName reports positions in this list, so the order must keep matching the when
        // branches and the mask bits in fromJson.
        this.options = JsonReader.Options.of(
            *arrayOf(
                "isProduction",
                "judoId",
                "clientToken",
                "clientSecret",
                "useCardCheckTokenisation",
            ),
        )
        booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, set, "isProduction")
        stringAdapter = moshi.adapter(java.lang.String::class.java, set, "judoId")
    }
}
