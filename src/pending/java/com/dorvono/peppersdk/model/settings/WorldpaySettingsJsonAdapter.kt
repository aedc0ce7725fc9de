package com.dorvono.peppersdk.model.settings

import Bb.f_2
import app.util4.StringUtils
import app.crash.m_2
import xc.x_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2
import java.lang.reflect.Constructor

/**
 * JSON adapter for [WorldpaySettings].
 */
class WorldpaySettingsJsonAdapter(
    moshi: z_2
) : k_2() {

    /**
     * Branch numbers in b follow this order: 0 is isProduction, 1 checkoutId, 2
     * googlePayMerchantId. Reordering these names means renumbering the branches.
     */
    val options: m_2 = m_2.i("isProduction", "checkoutId", "googlePayMerchantId")

    val booleanAdapter: k_2 = moshi.b(Boolean::class.javaPrimitiveType!!, x_2.a, "isProduction")

    val stringAdapter: k_2 = moshi.b(String::class.java, x_2.a, "checkoutId")

    /**
     * Filled on the first use of the defaults path. A thread race only repeats the lookup, and the
     * volatile write makes the result visible to other threads.
     */
    @Volatile
    var cachedConstructor: Constructor<WorldpaySettings>? = null

    override fun b(reader: n_2): Any? {
        reader.e()

        // Starts as false, but the defaults path below passes it with bit 0 of mask0 still set, so
        // the constructor's default applies instead.
        var isProduction: Boolean? = false
        var checkoutId: kotlin.String? = null
        var googlePayMerchantId: kotlin.String? = null
        var mask0 = -1

        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> {
                    isProduction = booleanAdapter.b(reader) as Boolean?
                    if (isProduction == null) {
                        throw f_2.j("isProduction", "isProduction", reader)
                    }
                    // This is -1 with bit 0 cleared, i.e. -2, marking isProduction as supplied. A
                    // repeated name sets the same value again.
                    mask0 = 0xFFFFFFFF.toInt() xor 0x0001
                }
                1 -> {
                    // A missing or null checkoutId is not checked and stays null. The same holds
                    // for googlePayMerchantId.
                    checkoutId = stringAdapter.b(reader) as kotlin.String?
                }
                2 -> {
                    googlePayMerchantId = stringAdapter.b(reader) as kotlin.String?
                }
            }
        }

        reader.h()
        // Without isProduction in the input, the defaults constructor supplies its default value.
        return if (mask0 == (0xFFFFFFFF.toInt() xor 0x0001)) {
            // Non-null here, since mask0 only changes after the null check above.
            WorldpaySettings(isProduction!!, checkoutId, googlePayMerchantId)
        } else {
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = (WorldpaySettings::class.java).getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType!!, kotlin.String::class.java, kotlin.String::class.java,
                    Int::class.javaPrimitiveType!!, f_2.c
                ).also { cachedConstructor = it }
            }
            // mask0 is still -1 here, so bit 0 tells the constructor to use its own isProduction
            // default.
            constructor.newInstance(isProduction, checkoutId, googlePayMerchantId, mask0, null)
        }
    }

    override fun e(writer: r, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val wSettings = value as WorldpaySettings
        writer.e()
        writer.i("isProduction")
        booleanAdapter.e(writer, wSettings.isProduction)
        writer.i("checkoutId")
        stringAdapter.e(writer, wSettings.checkoutId)
        writer.i("googlePayMerchantId")
        stringAdapter.e(writer, wSettings.googlePayMerchantId)
        writer.f()
    }

    /**
     * 38 is the length of the literal: 21 for "GeneratedJsonAdapter(", 16 for the type name, 1 for
     * ")".
     */
    override fun toString(): String = StringUtils.concatIntAndString(38, "GeneratedJsonAdapter(WorldpaySettings)")
}
