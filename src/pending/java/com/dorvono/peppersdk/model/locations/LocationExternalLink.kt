package com.dorvono.peppersdk.model.locations

import java.io.Serializable
import moshi.Json
import moshi.JsonClass

/**
 * enabled falls back to false when the key is absent.
 */
@JsonClass(generateAdapter = true)
class LocationExternalLink(
    @Json(name = "parameters") val parameters: String?,
    @Json(name = "enabled") val isEnabled: Boolean = false
) : Serializable
