/*
 * Names one modifier by id with an optional list of chosen options, and compares modifiers by id
 * and by the set of their options, ignoring order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderRequestModifier(
        @Json(name = "id")
        val id: String,

        @Json(name = "options")
        val options: List<OrderRequestModifierOption>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRequestModifier) return false

        if (id != other.id) return false
        // No size check is made, so [X] and [X, X] are equal; a null list equals only another null
        // list.
        if (options != null && other.options != null) {
            if (!options.containsAll(other.options) || !other.options.containsAll(options)) return false
        }else if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (options?.toSet()?.hashCode() ?: 0)
        return result
    }
}
