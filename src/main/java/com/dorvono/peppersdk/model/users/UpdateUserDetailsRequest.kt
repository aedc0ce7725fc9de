/*
 * Holds an optional set of user profile values. All ten properties are nullable and default to
 * null, so a caller can fill in only the fields it wants to send. Each property maps to a JSON key
 * of the same name.
 */
package com.dorvono.peppersdk.model.users

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserDetailsRequest(
        @Json(name = "firstName")
        val firstName: String? = null,

        @Json(name = "lastName")
        val lastName: String? = null,

        @Json(name = "fullName")
        val fullName: String? = null,

        @Json(name = "birthdate")
        val birthdate: Date? = null,

        @Json(name = "gcmDeviceToken")
        val gcmDeviceToken: String? = null,

        @Json(name = "extended")
        val extended: Extended? = null,

        @Json(name = "favouriteLocations")
        val favouriteLocations: List<String>? = null,

        @Json(name = "hasAgreedToShareData")
        val hasAgreedToShareData: Boolean? = null,
        @Json(name = "hasAgreedToReceiveMarketing")
        val hasAgreedToReceiveMarketing: Boolean? = null,

        @Json(name = "phoneNumberLastUsedToOrder")
        val phoneNumberLastUsedToOrder: String? = null
)
