/*
 * Reads and writes the JSON object for ReferralSettings, whose two integer properties share one
 * Int adapter. fromJson matches each name against options, stores the value and clears that
 * property's bit in mask. After the object ends, mask decides between the plain constructor and a
 * Kotlin default-argument constructor. That constructor is found by reflection and kept in
 * constructorCache. toJson writes both names in the same order as options.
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
 * Generated Moshi JsonAdapter for [ReferralSettings].
 */
class ReferralSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralSettings>() {

    /**
     * selectName returns the position in this list, so branch 0 is stampsPerReferee and branch 1
     * is stampsPerReferer; reordering these names means renumbering the when branches in fromJson.
     */
    private val options: Options = Options.of("stampsPerReferee", "stampsPerReferer")

    /**
     * One adapter serves both properties, although only stampsPerReferee is named in the request.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "stampsPerReferee",
    )

    /**
     * Looked up on the first parse that misses a property and reused afterwards. Volatile lets
     * other threads see the stored constructor, and concurrent first parses may each look it up.
     */
    @Volatile private var constructorCache: Constructor<ReferralSettings>? = null

    override fun fromJson(reader: JsonReader): ReferralSettings {
        var stampsPerReferee = 0
        var stampsPerReferer = 0
        // All bits start set. Bit 0 is cleared when stampsPerReferee is read and bit 1 when
        // stampsPerReferer is read, and a bit still set later makes the default-argument
        // constructor use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // stampsPerReferee - non-null
                0 -> {
                    // If the adapter yields null, parsing stops through Util.unexpectedNull
                    // instead of storing null in a non-null Int. A repeated key overwrites the
                    // earlier value and clears the same bit again.
                    stampsPerReferee =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stampsPerReferee", "stampsPerReferee", reader)
                    mask = mask and 1.inv()
                }

                // stampsPerReferer - non-null
                1 -> {
                    stampsPerReferer =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stampsPerReferer", "stampsPerReferer", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // unknown property in the JSON → skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If every defaulted property was read, use the primary constructor
        if (mask == 0xFFFFFFFC.toInt()) {
            // Reached only when both keys were present: -1 & ~1 & ~2 = 0xFFFFFFFC. With only
            // stampsPerReferee present, mask stays 0xFFFFFFFE and control falls through to the
            // reflective path.
            return ReferralSettings(stampsPerReferee, stampsPerReferer)
        }

        // Otherwise, use the synthetic constructor path for default/mask handling
        val localConstructor =
            constructorCache
                ?: ReferralSettings::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { constructorCache = it }

        // mask goes in after the two values, and the trailing null fills the
        // DefaultConstructorMarker slot. A property whose bit is still set gets its declared
        // default, so the placeholder 0 passed for it is ignored.
        return localConstructor.newInstance(
            stampsPerReferee,
            stampsPerReferer,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReferralSettings?,
    ) {
        if (value == null) {
            // Null is refused here rather than written as JSON null; nullable use needs the
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both properties are written even when they hold their default values, so a non-null
        // value always produces exactly two names.
        writer.beginObject()
        writer.name("stampsPerReferee")
        intAdapter.toJson(writer, value.stampsPerReferee)
        writer.name("stampsPerReferer")
        intAdapter.toJson(writer, value.stampsPerReferer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReferralSettings)"
}
