/*
 * Response body holding one required token string under the JSON key token.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetUserGoogleWalletTokenResponse(
    @Json(name = "token") val token: String
)
