/*
 * Describes one credential: JSON _id becomes id while JSON id becomes credential;
 * parentCredentialId and provider are nullable, and the two flags are required.
 */
package com.dorvono.peppersdk.model.users

import auth.AuthMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserCredential(
    @Json(name = "_id") val id: String,
    @Json(name = "parentCredentialId") val parentCredentialId: String?,
    @Json(name = "id") val credential: String,
    @Json(name = "isVerified") val isVerified: Boolean,
    @Json(name = "isPrimary") val isPrimary: Boolean,
    @Json(name = "provider") val provider: AuthMode?,
)
