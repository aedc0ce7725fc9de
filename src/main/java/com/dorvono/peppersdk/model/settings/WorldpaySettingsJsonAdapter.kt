/*
 * Reads and writes WorldpaySettings as a JSON object with the keys isProduction, checkoutId and
 * googlePayMerchantId. fromJson matches each key through options to pick an adapter for that
 * field. It records in mask0 whether isProduction was seen. It then builds the object with the
 * plain constructor when isProduction was read, or otherwise with the Kotlin defaults constructor,
 * which it finds by reflection and keeps in cachedConstructor. toJson writes the three keys back
 * in that same fixed order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.internal.Util
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JSON adapter for [WorldpaySettings].
 */
class WorldpaySettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * The order of keys here sets the index that selectName returns: 0 for isProduction, 1 for
     * checkoutId and 2 for googlePayMerchantId, while any key not listed gives -1.
     */
    val options: Options = Options.of("isProduction", "checkoutId", "googlePayMerchantId")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isProduction")

    /**
     * Both checkoutId and googlePayMerchantId use this adapter, and neither is checked for null,
     * so a JSON null leaves that field null.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "checkoutId")

    /**
     * Filled on the first fromJson call that lacks isProduction; concurrent first calls may each
     * do the lookup, and the last write is the one kept.
     */
    @Volatile
    var cachedConstructor: Constructor<WorldpaySettings>? = null

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()

        var isProduction: Boolean? = false
        var checkoutId: kotlin.String? = null
        var googlePayMerchantId: kotlin.String? = null
        // This bit mask goes to the defaults constructor, where a set bit asks for that
        // parameter's declared default; -1 sets every bit, and reading isProduction turns it into
        // -2 by clearing bit 0.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isProduction = booleanAdapter.fromJson(reader) as Boolean?
                    if (isProduction == null) {
                        throw Util.unexpectedNull("isProduction", "isProduction", reader)
                    }
                    // The mask is assigned a fixed value, so a duplicate isProduction key
                    // overwrites the earlier value and the mask stays at -2.
                    mask0 = 0xFFFFFFFF.toInt() xor 0x0001
                }
                1 -> {
                    checkoutId = stringAdapter.fromJson(reader) as kotlin.String?
                }
                2 -> {
                    googlePayMerchantId = stringAdapter.fromJson(reader) as kotlin.String?
                }
            }
        }

        reader.endObject()
        // Without isProduction in the input, the defaults constructor supplies its default value.
        return if (mask0 == (0xFFFFFFFF.toInt() xor 0x0001)) {
            // isProduction!! holds here because this branch is reached only when the key was read
            // and a null was already rejected.
            WorldpaySettings(isProduction!!, checkoutId, googlePayMerchantId)
        } else {
            var constructor = cachedConstructor
            if (constructor == null) {
                // The parameters match the synthetic defaults constructor: the three fields, then
                // the int mask, then the marker, which is passed as null.
                constructor = (WorldpaySettings::class.java).getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType!!, kotlin.String::class.java, kotlin.String::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            }
            // mask0 is still -1 here, so the false placeholder for isProduction is replaced by its
            // declared default.
            constructor.newInstance(isProduction, checkoutId, googlePayMerchantId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val wSettings = value as WorldpaySettings
        writer.beginObject()
        writer.name("isProduction")
        booleanAdapter.toJson(writer, wSettings.isProduction)
        writer.name("checkoutId")
        stringAdapter.toJson(writer, wSettings.checkoutId)
        writer.name("googlePayMerchantId")
        stringAdapter.toJson(writer, wSettings.googlePayMerchantId)
        writer.endObject()
    }

    /**
     * The 38 passed in equals the number of characters in the label string.
     */
    override fun toString(): String = StringUtils.concatIntAndString(38, "GeneratedJsonAdapter(WorldpaySettings)")
}
