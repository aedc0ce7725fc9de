/*
 * Wraps the id of one selected modifier option; equality and hashing use only that id, which is
 * what lets option lists be compared with containsAll and toSet.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderRequestModifierOption(
        @Json(name = "id")
        val id: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRequestModifierOption) return false

        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
