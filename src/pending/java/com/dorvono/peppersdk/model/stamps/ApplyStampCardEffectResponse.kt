package com.dorvono.peppersdk.model.stamps

import com.dorvono.peppersdk.model.awards.Award
import app.json2.h_2
import app.json2.l_2

@l_2(
    generateAdapter = true
)
/**
 * The award property is carried under the JSON name "result".
 */
class ApplyStampCardEffectResponse (
    @h_2(name = "result")
    val award: Award
        )
