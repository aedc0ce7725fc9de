package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A group of location tags the venue list can be filtered by (LocationsApi.getTagGroups answers
 * them as LocationsTagGroupApiModel, whose tags are a map by id). Serializable, since the filters
 * dialog gets the available groups in its arguments.
 *
 * @param id the group's id, the first part of a filter expression ("groupId/(tagA|tagB)")
 * @param name the group's title
 * @param isMatchAll true when a location must carry every selected tag of the group, false when
 * one is enough
 * @param sort the group's place in the list, lowest first
 * @param tags the group's tags
 */
@JsonClass(generateAdapter = true)
class LocationsTagGroup(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "isMatchAll") val isMatchAll: Boolean,
    @Json(name = "sort") val sort: Int,
    @Json(name = "tags") val tags: MutableList<LocationsTag>
) : Serializable
