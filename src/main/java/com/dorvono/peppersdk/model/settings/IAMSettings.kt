/*
 * Wraps the app's user-auth configuration, read from the JSON key appUserAuth.
 */
package com.dorvono.peppersdk.model.settings

import auth.IamConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IAMSettings(
    @Json(name = "appUserAuth") val userAuthMethod: IamConfig?
)
