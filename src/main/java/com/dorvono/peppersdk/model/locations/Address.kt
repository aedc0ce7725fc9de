/*
 * Nullable full address text and short map URL for a location, serializable and read by Moshi.
 */
package com.dorvono.peppersdk.model.locations

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Address(
    @Json(name = "fullAddress") val fullAddress: String?,
    @Json(name = "googleMapsShortUrl") val googleMapsShortUrl: String?
) : Serializable
