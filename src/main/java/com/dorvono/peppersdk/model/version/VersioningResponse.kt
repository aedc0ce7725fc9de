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
)
