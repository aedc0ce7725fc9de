package com.dorvono.peppersdk.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A list answered by the API as `{"items": [...]}`. It iterates over its items, so callers can
 * walk the answer directly.
 *
 * @param T the type of the items
 */
@JsonClass(generateAdapter = true)
open class ItemsListResponse<T>(
        @Json(name = "items")
        open val items: List<T>
) : Iterable<T> {
    override fun iterator(): Iterator<T> = items.iterator()
}
