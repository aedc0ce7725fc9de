/*
 * Holds two optional strings, secretDJScreenname and secretDJPassword, each of which may be absent
 * or null in JSON.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Extended(
    @Json(name = "secretDJScreenname") val secretDJScreenname: String?,
    @Json(name = "secretDJPassword") val secretDJPassword: String?,
)
