/*
 * An external link's parameter string and enabled flag. The flag defaults to false when JSON omits
 * it.
 */
package com.dorvono.peppersdk.model.locations

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationExternalLink(
    @Json(name = "parameters") val parameters: String?,
    @Json(name = "enabled") val isEnabled: Boolean = false
) : Serializable
