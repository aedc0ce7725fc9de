/*
 * Holds an optional tag list, read from the JSON key tags, and is Java-serializable.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ModuleItemSelectableLocationsProperties(@Json(name = "tags") val combinedTags: List<String>?) : Serializable
