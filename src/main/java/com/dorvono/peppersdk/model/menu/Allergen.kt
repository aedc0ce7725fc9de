/*
 * One allergen as a required id and title, serializable and mapped to JSON through its Moshi
 * adapter.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Allergen(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
) : Serializable
