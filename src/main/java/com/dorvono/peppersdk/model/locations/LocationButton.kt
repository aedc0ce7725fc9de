/*
 * A button attached to a location, with a required style and title, an optional action and an
 * optional free-form properties map. Serializable and read by Moshi.
 */
package com.dorvono.peppersdk.model.locations

import app.buttons.ButtonType
import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import styles.ButtonStyle

@JsonClass(generateAdapter = true)
class LocationButton(
    @Json(name = "style") val style: ButtonStyle,
    @Json(name = "title") val title: String,
    @Json(name = "action") val action: ButtonType?,
    @Json(name = "properties") val properties: Map<String, Any>?
) : Serializable
