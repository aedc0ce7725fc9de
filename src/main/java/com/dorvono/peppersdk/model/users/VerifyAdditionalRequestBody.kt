/*
 * Request body whose token property is sent under the JSON key verificationCode.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyAdditionalRequestBody(
    @param:Json(name = "verificationCode")
    val token: String
)
