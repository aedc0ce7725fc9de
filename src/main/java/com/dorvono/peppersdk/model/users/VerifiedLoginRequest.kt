/*
 * Request body carrying a single token string under the key token.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifiedLoginRequest(
    @param:Json(name = "token")
    val token: String
)
