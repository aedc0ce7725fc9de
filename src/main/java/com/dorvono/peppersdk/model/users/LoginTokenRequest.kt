/*
 * Request body holding one required credential string, sent under the JSON key id.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginTokenRequest(
    @Json(name = "id") val credential: String
)
