/*
 * Request body for a password reset, carrying the reset token, an account identifier under the key
 * id, and the new password.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserPasswordResetRequest(
    @param:Json(name = "resettoken")
    val token: String,
    @param:Json(name = "id")
    val credential: String,
    @param:Json(name = "password")
    val password: String
)
