/*
 * Converts GooglePaySettings to and from JSON, with one shared string adapter and one shared
 * boolean adapter. fromJson keeps the three strings as nullable locals and checks each boolean for
 * null. Each boolean key it reads clears its parameter's bit in mask0. If all three flags are
 * present, the primary constructor is used. Otherwise the cached defaults constructor receives
 * mask0 so that missing flags fall back to false. toJson writes all six keys in declaration order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GooglePaySettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GooglePaySettings>() {
    override fun fromJson(reader: JsonReader): GooglePaySettings {
        var string0: String? = null
        var string1: String? = null
        var string2: String? = null
        var boolean0 = false
        var boolean1 = false
        var boolean2 = false
        // Bits 3, 4 and 5 match the constructor positions of the three flags. The string
        // parameters have no defaults, so their bits are left untouched.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The string results get no null check, so a missing key leaves the local null,
                // which the nullable properties accept.
                0 -> string0 = stringAdapter.fromJson(reader)
                1 -> string1 = stringAdapter.fromJson(reader)
                2 -> string2 = stringAdapter.fromJson(reader)
                3 -> {
                    // A null boolean is reported as a data error naming both the property and its
                    // JSON key, for example isSupportedNetworksMastercard and
                    // supportedNetworksMastercard.
                    boolean0 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSupportedNetworksMastercard", "supportedNetworksMastercard", reader)
                    // With all three flags read, mask0 is -1 & ~(0x8|0x10|0x20) = -1 - 56 = -57,
                    // the value tested below.
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    boolean1 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSupportedNetworksVisa", "supportedNetworksVisa", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    boolean2 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSupportedNetworksAmex", "supportedNetworksAmex", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so the primary constructor can be used
        if (mask0 == -57) {
            return GooglePaySettings(
                string0,
                string1,
                string2,
                boolean0,
                boolean1,
                boolean2,
            )
        }

        // Otherwise the synthetic constructor applies the defaults for the missing properties
        val constructor = this.constructorRef
            ?: GooglePaySettings::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Boolean.TYPE,
                java.lang.Boolean.TYPE,

                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: if only the Visa flag was read, mask0 is -1 & ~0x10 = -17. Bits 3 and 5 stay
        // set, so the Mastercard and Amex flags take their false defaults.
        return constructor.newInstance(
            string0,
            string1,
            string2,
            boolean0,
            boolean1,
            boolean2,

            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: GooglePaySettings?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("merchantId")
        // Null strings are still passed on. Whether the key then appears in the output is decided
        // by the writer's null handling.
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("merchantTitle")
        stringAdapter.toJson(writer, value.merchantTitle)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("supportedNetworksMastercard")
        booleanAdapter.toJson(writer, value.isSupportedNetworksMastercard)
        writer.name("supportedNetworksVisa")
        booleanAdapter.toJson(writer, value.isSupportedNetworksVisa)
        writer.name("supportedNetworksAmex")
        booleanAdapter.toJson(writer, value.isSupportedNetworksAmex)
        writer.endObject()
    }

    override fun toString() = buildString(39) { append("GeneratedJsonAdapter(GooglePaySettings)") }

    /**
     * Cached after the first object that lacks a flag. It is volatile for cross-thread visibility,
     * and a duplicate lookup in a race does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<GooglePaySettings>? = null
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        val set = emptySet<Annotation>()
        // Positions 0 to 5 here are the when branch numbers in fromJson. Any reordering must
        // renumber those branches and the bit values together.
        this.options = JsonReader.Options.of(
            *arrayOf(
                "merchantId",
                "merchantTitle",
                "countryCode",
                "supportedNetworksMastercard",
                "supportedNetworksVisa",
                "supportedNetworksAmex",
            ),
        )
        stringAdapter = moshi.adapter(java.lang.String::class.java, set, "merchantId")
        // All three flags share this one adapter. The name argument names the first property and
        // only describes a lookup failure.
        booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, set, "isSupportedNetworksMastercard")
    }
}
