/*
 * Holds optional Google sign-in client IDs for the web, Android and iOS platforms.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleSignInSettings(
    @Json(name = "webClientId") val webClientId: String?,
    @Json(name = "androidClientId") val androidClientId: String?,
    @Json(name = "iosClientId") val iosClientId: String?
)
