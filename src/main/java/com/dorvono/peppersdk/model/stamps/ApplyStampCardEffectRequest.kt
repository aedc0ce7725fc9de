/*
 * A request body that pairs an impression string with one effect block; the nested block carries
 * its type under the key type, plus an optional awardId and an integer points count.
 */
package com.dorvono.peppersdk.model.stamps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ApplyStampCardEffectRequest (
    @Json(name = "impression")
    val impression: String,
    @Json(name = "effect")
    val effect: ApplyEffectBlock
        )
{
    @JsonClass(
        generateAdapter = true
    )
    class ApplyEffectBlock (
        @Json(name = "type")
        val effectType: String,
        @Json(name = "awardId")
        val awardId: String?,
        @Json(name = "points")
        val points: Int
    )
}
