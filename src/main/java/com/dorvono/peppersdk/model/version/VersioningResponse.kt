package com.dorvono.peppersdk.model.version

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a response lacking either key still parses.
 */
@JsonClass(generateAdapter = true)
class VersioningResponse(
    @Json(name = "must")
    val must: String?,
    @Json(name = "should")
    val should: String?
) {
    /** The lowest version allowed to run ("must"). */
    val minimumVersion: String?
        get() = must

    /** The version users are asked to update to ("should"). */
    val recommendedVersion: String?
        get() = should
}
