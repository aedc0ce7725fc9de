package com.dorvono.peppersdk.model.stamps

import app.json2.h_2
import app.json2.l_2

@l_2(
    generateAdapter = true
)
/**
 * Both properties are required, and the adapter rejects a missing or null impression or effect.
 */
class ApplyStampCardEffectRequest (
    @h_2(name = "impression")
    val impression: String,
    @h_2(name = "effect")
    val effect: ApplyEffectBlock
        )
{
    @l_2(
        generateAdapter = true
    )
    /**
     * awardId is the only optional field. effectType is read and written under the name "type".
     */
    class ApplyEffectBlock (
        @h_2(name = "type")
        val effectType: String,
        @h_2(name = "awardId")
        val awardId: String?,
        @h_2(name = "points")
        val points: Int
    )
}
