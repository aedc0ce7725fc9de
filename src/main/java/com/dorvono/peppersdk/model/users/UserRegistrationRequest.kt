/*
 * Registration payload: first and last names, a required credential list, an optional device id
 * sent under uniqueDeviceIdAndroid, an optional birthdate string, and two consent flags that must
 * always be present.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserRegistrationRequest(
    @param:Json(name = "firstName")
    val firstName: String,
    @param:Json(name = "lastName")
    val lastName: String,
    @param:Json(name = "credentials")
    val credentials: List<Credential>,
    @param:Json(name = "uniqueDeviceIdAndroid")
    val deviceId: String?,
    @param:Json(name = "birthdate")
    val birthdate: String?,
    @param:Json(name = "hasAgreedToShareData")
    val hasAgreedToShareData: Boolean,
    @param:Json(name = "hasAgreedToReceiveMarketing")
    val hasAgreedToReceiveMarketing: Boolean
)
