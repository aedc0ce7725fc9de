package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Represents the ordering property for a location scenario.
 *
 * @property notes The list of order notes for this scenario.
 */
@JsonClass(generateAdapter = true)
class ScenarioOrderingProperty(
    @Json(name=("note"))
    val notes: List<OrderNoteProperty> = emptyList()
) : Serializable
