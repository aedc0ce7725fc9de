package com.dorvono.peppersdk.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Utilizado para paginar la respuesta de un listado.
 *
 * @param T El tipo de clase
 */
@JsonClass(generateAdapter = true)
class PagedItemsListResponse<T> (
        @Json(name = "items")
        override val items: List<T>,

        @Json(name = "page")
        val pageSummary: PagedListSummary
) : ItemsListResponse<T>(items)
