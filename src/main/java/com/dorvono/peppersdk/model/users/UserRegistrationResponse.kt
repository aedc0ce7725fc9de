/*
 * Registration response: the created user's full, first and last names, plus the identifier, which
 * arrives under the JSON key _id.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserRegistrationResponse(
    @param:Json(name = "fullName")
    val fullName: String,
    @param:Json(name = "firstName")
    val firstName: String,
    @param:Json(name = "lastName")
    val lastName: String,
    @param:Json(name = "_id")
    val id: String
)
