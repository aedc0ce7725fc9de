/*
 * Holds a tag group in API form, where the JSON names title and matchAll fill name and isMatchAll
 * and tags come keyed by string.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationsTagGroupApiModel(
    @Json(name = "id") val id: String,
    @Json(name = "title") val name: String,
    @Json(name = "matchAll") val isMatchAll: Boolean,
    @Json(name = "sort") val sort: Int,
    @Json(name = "tags") val tags: MutableMap<String, LocationsTag>
)
