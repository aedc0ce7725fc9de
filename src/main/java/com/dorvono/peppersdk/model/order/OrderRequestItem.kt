/*
 * Holds one line item of an order request and defines value equality over all six fields. The
 * modifier list is treated as unordered, so two items built with modifiers in different orders
 * compare and hash alike.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderRequestItem(
        @Json(name = "categoryId")
        val categoryId: String,

        @Json(name = "productId")
        val productId: String,

        @Json(name = "quantity")
        val quantity: Int,

        @Json(name = "modifiers")
        val modifiers: List<OrderRequestModifier>?,

        @Json(name = "referenceId")
        val referenceId: String?,

        @Json(name = "parentReferenceId")
        val parentReferenceId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRequestItem) return false

        if (categoryId != other.categoryId) return false
        if (productId != other.productId) return false
        if (quantity != other.quantity) return false
        // modifiers are compared regardless of order
        if (modifiers !== other.modifiers) {
            if (modifiers == null || other.modifiers == null) return false
            if (modifiers.size != other.modifiers.size) return false
            // Equal sizes plus mutual containsAll accept a reordering, and also lists like [A, A,
            // B] and [A, B, B], which both have size 3 and contain each other's elements.
            if (!modifiers.containsAll(other.modifiers) || !other.modifiers.containsAll(modifiers)) return false
        }
        if (referenceId != other.referenceId) return false
        if (parentReferenceId != other.parentReferenceId) return false
        return true
    }
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + quantity
        // Hashing the set of modifiers keeps hashCode consistent with equals, since any two lists
        // accepted above hold the same distinct elements.
        result = 31 * result + (modifiers?.toSet()?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (parentReferenceId?.hashCode() ?: 0)
        return result
    }
}
