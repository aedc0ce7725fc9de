/*
 * Holds a stored credential's id, token and provider, each a required string in JSON.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Credential(
    @Json(name = "id") val id: String,
    @Json(name = "token") val token: String,
    @Json(name = "provider") val provider: String,
)
