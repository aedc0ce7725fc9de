/*
 * Login body carrying a single required idToken string under the key idToken.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserLoginGoogleSSOBody(
    @Json(name = "idToken") val idToken: String
)
