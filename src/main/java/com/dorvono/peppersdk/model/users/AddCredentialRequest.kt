/*
 * Adds a credential: its value is sent under the JSON key id, along with provider and an optional
 * skipVerification flag.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddCredentialRequest(
    @Json(name = "id") val credential: String,
    @Json(name = "provider") val provider: String,
    @Json(name = "skipVerification") val skipVerification: Boolean?
)
