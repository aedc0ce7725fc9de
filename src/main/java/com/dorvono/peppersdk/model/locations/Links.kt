/*
 * Six optional external links for a location, one per named service. Each defaults to null, so
 * JSON may omit any of them. Serializable and read by Moshi.
 */
package com.dorvono.peppersdk.model.locations

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Links(
    @Json(name = "citymapper") val citymapper: LocationExternalLink? = null,
    @Json(name = "uber") val uber: LocationExternalLink? = null,
    @Json(name = "twitter") val twitter: LocationExternalLink? = null,
    @Json(name = "facebook") val facebook: LocationExternalLink? = null,
    @Json(name = "foursquare") val foursquare: LocationExternalLink? = null,
    @Json(name = "instagram") val instagram: LocationExternalLink? = null
) : Serializable
