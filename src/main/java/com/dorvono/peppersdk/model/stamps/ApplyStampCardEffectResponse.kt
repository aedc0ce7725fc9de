/*
 * A response wrapper whose single Award is read from and written to the JSON key result rather
 * than award.
 */
package com.dorvono.peppersdk.model.stamps

import com.dorvono.peppersdk.model.awards.Award
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ApplyStampCardEffectResponse (
    @Json(name = "result")
    val award: Award
        )
