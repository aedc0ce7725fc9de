package com.dorvono.peppersdk.model.stamps

import Bb.f_2
import app.util4.StringUtils
import app.crash.m_2
import xc.x_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

/**
 * JSON adapter for [ApplyStampCardEffectRequest].
 */
class ApplyStampCardEffectRequestJsonAdapter(
    moshi: z_2
) : k_2() {

    val options: m_2 = m_2.i("impression", "effect")

    val impressionAdapter: k_2 = moshi.b(String::class.java, x_2.a, "impression")

    val effectAdapter: k_2 = moshi.b(ApplyStampCardEffectRequest.ApplyEffectBlock::class.java, x_2.a, "effect")

    override fun b(reader: n_2): Any? {
        reader.e()

        var impression: String? = null
        var effect: ApplyStampCardEffectRequest.ApplyEffectBlock? = null

        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> {
                    // A value given as null fails here, and a name that never appears fails after
                    // the loop instead. A repeated name keeps the last value.
                    impression = impressionAdapter.b(reader) as String?
                    if (impression == null) {
                        throw f_2.j("impression", "impression", reader)
                    }
                }
                1 -> {
                    effect = effectAdapter.b(reader) as ApplyStampCardEffectRequest.ApplyEffectBlock?
                    if (effect == null) {
                        throw f_2.j("effect", "effect", reader)
                    }
                }
            }
        }

        reader.h()
        // These checks run after the loop because absence is only known once every name has been
        // read. impression is checked first.
        if (impression == null) {
            throw f_2.e("impression", "impression", reader)
        }
        if (effect == null) {
            throw f_2.e("effect", "effect", reader)
        }
        return ApplyStampCardEffectRequest(impression, effect)
    }

    override fun e(writer: r, value: Any?) {
        // A null value throws here, and any other type fails the cast below with
        // ClassCastException.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aRequest = value as ApplyStampCardEffectRequest
        writer.e()
        writer.i("impression")
        impressionAdapter.e(writer, aRequest.impression)
        writer.i("effect")
        effectAdapter.e(writer, aRequest.effect)
        writer.f()
    }

    /**
     * 49 = 21 for the prefix + 27 for the type name + 1 for ")".
     */
    override fun toString(): String = StringUtils.concatIntAndString(49, "GeneratedJsonAdapter(ApplyStampCardEffectRequest)")
}
