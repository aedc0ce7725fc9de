/*
 * Holds one user's membership record on an order, mapped by Moshi from the annotated JSON keys.
 */
package com.dorvono.peppersdk.model.order

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the two flags have defaults; the ids are required, and the names and the claimed item list
 * become null when absent.
 */
@JsonClass(generateAdapter = true)
data class OrderUser(
    @Json(name = "id")
    val recordId: String,

    @Json(name = "userId")
    val userId: String,

    @Json(name = "isPrimary")
    val isPrimary: Boolean = false,

    @Json(name = "hasLeft")
    val isHasLeft: Boolean = false,

    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "claimedItemIds")
    val claimedItemIds: List<String>?,
): Serializable
