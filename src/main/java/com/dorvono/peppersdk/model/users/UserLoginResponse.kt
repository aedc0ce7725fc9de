/*
 * Login result: a User plus a token string read from the JSON key _id.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserLoginResponse(
    @Json(name = "user") val user: User,
    @Json(name = "_id") val token: String
)
