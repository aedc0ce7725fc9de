/*
 * Holds a module's page title, title, subtitle, image and button links and body, all optional
 * strings, in a data class that also implements java.io.Serializable.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ModuleContent(
    @Json(name = "pageTitle")
    val pageTitle: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "buttonUrl")
    val buttonUrl: String?,
    @Json(name = "buttonTitle")
    val buttonTitle: String?,
    @Json(name = "body")
    val body: String?
) : Serializable
