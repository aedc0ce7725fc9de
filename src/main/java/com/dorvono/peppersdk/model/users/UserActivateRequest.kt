/*
 * Pairs a user id with a token, mapped to the JSON keys id and token.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActivateRequest(
    @Json(name = "id") val id: String,
    @Json(name = "token") val token: String,
)
