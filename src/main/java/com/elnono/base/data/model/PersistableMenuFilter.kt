package com.elnono.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A selected menu filter as it is saved in the preferences (as JSON, through Moshi): [type] is
 * "tag" or "allergen", [id] the filter group's id and [value] the id of the chosen option.
 */
@JsonClass(generateAdapter = true)
data class PersistableMenuFilter(
    @Json(name = "type")
    val type: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "value")
    val value: String
)
