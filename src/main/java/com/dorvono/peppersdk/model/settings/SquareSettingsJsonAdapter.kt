/*
 * Reads and writes SquareSettings JSON, where isProduction is non-null and has a default, and
 * locationId is a nullable string. fromJson records in mask whether isProduction was seen. If it
 * was, the constructor is called directly. Otherwise the cached Kotlin default-argument
 * constructor is used, so the declared default applies. toJson writes both keys and maps
 * squareLocationId back to "locationId".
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
 * Generated Moshi JsonAdapter for [SquareSettings].
 */
class SquareSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<SquareSettings>() {

    /**
     * Index 0 is isProduction and index 1 is locationId. The JSON name is matched here, not the
     * property name squareLocationId.
     */
    private val options: Options = Options.of("isProduction", "locationId")

    /**
     * Boolean::class.java is the primitive boolean type, matching the non-null isProduction.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isProduction",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "squareLocationId",
    )

    /**
     * Filled on the first parse that lacks isProduction and reused afterwards. Volatile makes the
     * stored constructor visible to other threads.
     */
    @Volatile private var constructorCache: Constructor<SquareSettings>? = null

    override fun fromJson(reader: JsonReader): SquareSettings {
        var isProductionBool = false
        var squareLocationId: String? = null
        // Only bit 0 is ever cleared, for isProduction. squareLocationId needs no bit because it
        // has no default and null is a valid value for it.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // isProduction - non-null
                0 -> {
                    // A null for isProduction ends parsing through Util.unexpectedNull rather than
                    // falling back to the default.
                    isProductionBool =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isProduction", "isProduction", reader)
                    mask = mask and 1.inv()
                }

                // squareLocationId - null allowed
                1 -> squareLocationId = stringAdapter.fromJson(reader)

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
            // Reached when mask is -1 & ~1 = 0xFFFFFFFE, meaning isProduction was present, so both
            // values are passed exactly as read.
            return SquareSettings(
                isProductionBool,
                squareLocationId,
            )
        }

        // Otherwise, use the synthetic constructor path for default/mask handling
        val localConstructor =
            constructorCache
                ?: SquareSettings::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { constructorCache = it }

        // With isProduction absent, mask stays -1 and bit 0 is set. The constructor then ignores
        // the local false and applies the declared default. The final null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            isProductionBool,
            squareLocationId,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SquareSettings?,
    ) {
        if (value == null) {
            // Null is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // isProduction is written even when false. squareLocationId goes out under "locationId",
        // so the output reads back through fromJson.
        writer.beginObject()
        writer.name("isProduction")
        booleanAdapter.toJson(writer, value.isProduction)
        writer.name("locationId")
        stringAdapter.toJson(writer, value.squareLocationId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SquareSettings)"
}
