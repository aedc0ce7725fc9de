package com.dorvono.peppersdk.model.stamps

import Bb.f_2
import com.dorvono.peppersdk.model.awards.Award
import app.util4.StringUtils
import app.crash.m_2
import xc.x_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

/**
 * JSON adapter for [ApplyStampCardEffectResponse].
 */
class ApplyStampCardEffectResponseJsonAdapter(
    moshi: z_2
) : k_2() {

    /**
     * "result" is the only name matched, and it fills award. Any other name leaves nothing stored.
     */
    val options: m_2 = m_2.i("result")

    val awardAdapter: k_2 = moshi.b(Award::class.java, x_2.a, "award")

    override fun b(reader: n_2): Any? {
        reader.e()

        var award: Award? = null

        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> {
                    award = awardAdapter.b(reader) as Award?
                    if (award == null) {
                        // The error names both the property, award, and its JSON name, "result".
                        throw f_2.j("award", "result", reader)
                    }
                }
            }
        }

        reader.h()
        // A body without "result" fails here instead of producing a response with no award.
        if (award == null) {
            throw f_2.e("award", "result", reader)
        }
        return ApplyStampCardEffectResponse(award)
    }

    override fun e(writer: r, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aResponse = value as ApplyStampCardEffectResponse
        writer.e()
        writer.i("result")
        awardAdapter.e(writer, aResponse.award)
        writer.f()
    }

    /**
     * 50 = 21 for the prefix + 28 for the type name + 1 for ")".
     */
    override fun toString(): String = StringUtils.concatIntAndString(50, "GeneratedJsonAdapter(ApplyStampCardEffectResponse)")
}
