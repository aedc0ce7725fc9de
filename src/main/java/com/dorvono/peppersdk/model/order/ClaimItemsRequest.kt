/*
 * Holds a list of item ids, serialized under the JSON key itemIds.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClaimItemsRequest(
    @Json(name = "itemIds")
    val itemIds: List<Long>
)
