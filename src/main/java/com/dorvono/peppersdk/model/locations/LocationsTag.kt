package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The tag class of the locations.
 */
@JsonClass(generateAdapter = true)
class LocationsTag(@Json(name = "id") val id: String, @Json(name = "title") val title: String, @Json(name = "sort") val sort: Int = 0): Serializable
