package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ordering.OrderOption
import java.io.Serializable

/**
 * LocationOrderingProperties is a map of the extended ordering properties specific for the location.
 *
 * @property extendedFields The extended ordering properties
 */
@JsonClass(generateAdapter = true)
class LocationOrderingProperties(@Json(name = "extendedFields") val extendedFields: Map<OrderOption, ScenarioOrderingProperty>?) :
    Serializable
