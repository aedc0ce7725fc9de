/*
 * Request body for resending a receipt; every field is nullable, and the property actionType is
 * sent under the JSON key "type".
 */
package com.dorvono.peppersdk.model.api

import model.ActionType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResendReceiptRequest(
    @Json(name = "actionId")
    val actionId: String?,
    @Json(name = "userEmail")
    val userEmail: String?,
    @Json(name = "orderId")
    val orderId: String?,
    @Json(name = "type")
    val actionType: ActionType?
)
