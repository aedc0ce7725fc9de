/*
 * Maps StripeSettings to and from a two-key JSON object. fromJson reads isProduction through a
 * non-null Boolean adapter and publishableKey through a nullable String adapter, and records in
 * mask whether isProduction arrived. The result comes from the primary constructor when it did and
 * from the cached default-argument constructor when it did not. toJson writes both keys in options
 * order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi JsonAdapter for [StripeSettings].
 */
class StripeSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<StripeSettings>() {

    /**
     * Branch 0 in fromJson is isProduction and branch 1 is publishableKey, following this order.
     */
    private val options: Options =
        Options.of("isProduction", "publishableKey")

    /**
     * Boolean::class.java is the primitive boolean type here, matching the non-null isProduction.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isProduction",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "publishableKey",
    )

    /**
     * Set on the first use of the default-argument path and read without locking afterwards.
     * Volatile makes the write visible to other threads.
     */
    @Volatile private var constructorCache: Constructor<StripeSettings>? = null

    override fun fromJson(reader: JsonReader): StripeSettings {
        var isProductionBool = false
        var publishableKey: String? = null
        // Starts with every bit set, and clearing bit 0 records that isProduction was read.
        // publishableKey has no bit because it has no default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // isProduction - non-null
                0 -> {
                    // Null is not accepted for isProduction; Util.unexpectedNull produces the
                    // exception that names it.
                    isProductionBool =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isProduction", "isProduction", reader)
                    mask = mask and 1.inv()
                }

                // publishableKey - null allowed
                1 -> publishableKey = stringAdapter.fromJson(reader)

                -1 -> {
                    // unknown property in the JSON → skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If every defaulted property was read, use the primary constructor
        if (mask == 0xFFFFFFFE.toInt()) {
            // mask equals 0xFFFFFFFE only after bit 0 was cleared, so both fields come straight
            // from the JSON.
            return StripeSettings(
                isProductionBool,
                publishableKey,
            )
        }

        // Otherwise, use the synthetic constructor path for default/mask handling
        val localConstructor =
            constructorCache
                ?: StripeSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorCache = it }

        // Example: an object with only publishableKey leaves mask at -1. Bit 0 then tells the
        // constructor to replace the passed false with the declared default, and the final null
        // fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            isProductionBool,
            publishableKey,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StripeSettings?,
    ) {
        if (value == null) {
            // Refuses null rather than emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written: isProduction even when false, and publishableKey through the
        // nullable adapter even when null.
        writer.beginObject()
        writer.name("isProduction")
        booleanAdapter.toJson(writer, value.isProduction)
        writer.name("publishableKey")
        stringAdapter.toJson(writer, value.publishableKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StripeSettings)"
}
