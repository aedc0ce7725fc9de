/*
 * Request body carrying one identifier under the key id.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserResetTokenRequest(
    @param:Json(name = "id")
    val id: String
)
