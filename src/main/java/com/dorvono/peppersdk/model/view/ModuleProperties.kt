/*
 * Carries an optional default Region, award visualisation and balance id, each read under its own
 * JSON name and null when absent.
 */
package com.dorvono.peppersdk.model.view

import com.dorvono.peppersdk.model.awards.AwardVisualisation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleProperties(
        @Json(name = "defaultRegion") val defaultRegion: Region?,
        @Json(name = "visualisation") val visualisation: AwardVisualisation?,
        @Json(name = "balanceId") val balanceId: String?
) {
        /** [defaultRegion] and [visualisation] under the names the home layout reads. */
        val region: Region? get() = defaultRegion

        val awardVisualisation: AwardVisualisation? get() = visualisation
}
