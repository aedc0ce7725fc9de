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
 * JSON adapter for [ApplyStampCardEffectRequest.ApplyEffectBlock].
 */
class ApplyStampCardEffectRequest_ApplyEffectBlockJsonAdapter(
    moshi: z_2
) : k_2() {

    /**
     * Index 0 is "type", which is stored in effectType. Branch numbers follow this order.
     */
    val options: m_2 = m_2.i("type", "awardId", "points")

    val effectTypeAdapter: k_2 = moshi.b(String::class.java, x_2.a, "effectType")

    val awardIdAdapter: k_2 = moshi.b(String::class.java, x_2.a, "awardId")

    val pointsAdapter: k_2 = moshi.b(Int::class.javaPrimitiveType!!, x_2.a, "points")

    override fun b(reader: n_2): Any? {
        reader.e()

        var effectType: String? = null
        var awardId: String? = null
        var points: Int? = null

        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> {
                    effectType = effectTypeAdapter.b(reader) as String?
                    if (effectType == null) {
                        // The error names both the property, effectType, and its JSON name,
                        // "type", since the two differ.
                        throw f_2.j("effectType", "type", reader)
                    }
                }
                1 -> {
                    // There is no null check here: awardId may be null or absent and is passed on
                    // as null.
                    awardId = awardIdAdapter.b(reader) as String?
                }
                2 -> {
                    // points is a non-null Int in the model, so null is rejected here and absence
                    // is rejected after the loop.
                    points = pointsAdapter.b(reader) as Int?
                    if (points == null) {
                        throw f_2.j("points", "points", reader)
                    }
                }
            }
        }

        reader.h()
        if (effectType == null) {
            throw f_2.e("effectType", "type", reader)
        }
        if (points == null) {
            throw f_2.e("points", "points", reader)
        }
        return ApplyStampCardEffectRequest.ApplyEffectBlock(effectType, awardId, points)
    }

    override fun e(writer: r, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aEffectBlock = value as ApplyStampCardEffectRequest.ApplyEffectBlock
        writer.e()
        writer.i("type")
        effectTypeAdapter.e(writer, aEffectBlock.effectType)
        writer.i("awardId")
        // The awardId name is always written, even when its value is null.
        awardIdAdapter.e(writer, aEffectBlock.awardId)
        writer.i("points")
        pointsAdapter.e(writer, aEffectBlock.points)
        writer.f()
    }

    /**
     * 66 = 21 for the prefix + 44 for the nested type name + 1 for ")".
     */
    override fun toString(): String = StringUtils.concatIntAndString(66, "GeneratedJsonAdapter(ApplyStampCardEffectRequest.ApplyEffectBlock)")
}
