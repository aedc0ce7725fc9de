/*
 * A location record read from JSON under the @Json names, with only id and title required. It
 * derives latitude and longitude from the two-element geo list and the phone number from the
 * contacts map. It also exposes alias accessors over the same fields.
 */
package com.dorvono.peppersdk.model.locations

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "_id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "address") val address: Address?,
    @Json(name = "services") val services: Services?,
    @Json(name = "description") val description: String?,
    @Json(name = "links") val links: Links?,
    @Json(name = "openingHours") val openingHours: OpeningHours?,
    @Json(name = "alternativeOpeningHoursText") val alternativeOpeningHoursText: String?,
    @Json(name = "geo") val geo: List<Double>?,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "contacts") val contacts: Map<String, String>?,
    @Json(name = "mainImageUrl") val mainImageUrl: String?,
    @Json(name = "listingImageUrl") val listingImageUrl: String?,
    @Json(name = "extended") val extended: Map<String, String>?,
    @Json(name = "buttons") val buttons: List<LocationButton>?,
    @Json(name = "ordering") val orderingProperties: LocationOrderingProperties?,
    @Json(name = "zones") val zones: Map<String, List<List<String>>>?,
    @Json(name = "mapPinImageUrl") val mapPinIconUrl: String?,
) : Serializable {
    /**
     * geo holds longitude first and latitude second. A list that is null or not exactly two long
     * gives 0.0. Example: geo [-0.12, 51.5] gives latitude 51.5 and longitude -0.12.
     */
    val latitude: Double
        get() = if (geo != null && geo.size == 2) geo[1] else 0.0

    val longitude: Double
        get() = if (geo != null && geo.size == 2) geo[0] else 0.0

    fun getPhone(): String? {
        // Null when contacts is null or has no phone key.
        return contacts?.get("phone")
    }

    // Read-only names the venue details screen uses for the fields above.
    val name: String get() = title
    val imageUrl: String? get() = mainImageUrl
    val coordinates: List<Double>? get() = geo
    fun phone(): String? = getPhone()
    fun latitude(): Double = latitude
    fun longitude(): Double = longitude
}
