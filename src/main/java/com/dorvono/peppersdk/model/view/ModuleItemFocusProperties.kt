/*
 * Pairs an optional focus type with an optional String-to-String map, read from the JSON names
 * "type" and "properties", and implements Serializable.
 */
package com.dorvono.peppersdk.model.view

import app.basket2.FocusType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ModuleItemFocusProperties(
    @Json(name = "type") val focusType: FocusType?,
    @Json(name = "properties") val properties: Map<String, String>?
) : Serializable
