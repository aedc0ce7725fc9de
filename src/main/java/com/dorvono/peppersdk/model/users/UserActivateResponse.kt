/*
 * Activation result: the JSON key _id is read into token, alongside a nested User.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActivateResponse(
    @Json(name = "_id") val token: String,
    @Json(name = "user") val user: User
)
