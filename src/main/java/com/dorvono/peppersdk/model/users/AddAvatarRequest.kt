/*
 * Request body holding one required photo string under the JSON key photo.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddAvatarRequest(
    @Json(name = "photo") val photo: String
)
