/*
 * Request body holding an optional note under the key note and a required items list under the key
 * items.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddItemsToOrderRequestBody(
    @Json(name = "note")
    val orderNotes: String?,
    @Json(name = "items")
    val items: List<OrderRequestItem>
)
