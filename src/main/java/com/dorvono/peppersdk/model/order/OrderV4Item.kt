/*
 * Models one line of an order, which Moshi reads and writes through OrderV4ItemJsonAdapter. equals
 * and hashCode both ignore the order of the modifier list. isSameProduct uses the same modifier
 * check but ignores price, quantity and identity.
 */
package com.dorvono.peppersdk.model.order

import java.io.Serializable
import java.util.Objects
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV4Item(
    @Json(name = "id")              val id: String,
    @Json(name = "categoryId")      val categoryId: String,
    @Json(name = "categoryName")    val categoryName: String?,
    @Json(name = "productId")       val productId: String,
    @Json(name = "productName")     val productName: String?,
    @Json(name = "modifiers")       val modifiers: List<OrderV4ItemModifier>?,
    @Json(name = "cost")            val cost: Double = 0.0,
    @Json(name = "quantity")        val quantity: Int,
    @Json(name = "referenceId")     val referenceId: String?,
    @Json(name = "parentReferenceId")val parentReferenceId: String?,
    @Json(name = "prepTimePadding") val prepTimePadding:Int?,
    @Json(name = "isClaimedBy")      val claimedBy: List<String>?,
    @Json(name = "deleted")         val deleted: Boolean = false,
    @Json(name="note")              val note: String?
) : Serializable {

    /**
     * True when both items have the same category, the same product and the same modifiers in any
     * order. id, cost, quantity, names, note and deleted are not compared, and a null argument
     * gives false.
     */
    fun isSameProduct(other: OrderV4Item?): Boolean {
        if (this === other) return true

        return other != null &&
                this.categoryId == other.categoryId &&
                this.productId == other.productId &&
                modifiersMatch(this.modifiers, other.modifiers)
    }

    // Modifiers are compared regardless of their order
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || OrderV4Item::class.java != other.javaClass) return false

        val that = other as OrderV4Item

        // Every field is compared with plain ==, except modifiers, which go through modifiersMatch
        // so that [a, b] equals [b, a].
        return that.cost == cost && quantity == that.quantity && deleted == that.deleted &&
                claimedBy == that.claimedBy && id == that.id && categoryId == that.categoryId &&
                categoryName == that.categoryName && productId == that.productId &&
                productName == that.productName && modifiersMatch(modifiers, that.modifiers) &&
                referenceId == that.referenceId && parentReferenceId == that.parentReferenceId &&
                prepTimePadding == that.prepTimePadding && note == that.note
    }

    override fun hashCode(): Int {
        // modifiers?.toSet() drops the order, so copies that equals accepts as reordered still
        // hash alike; a null list hashes as null.
        return Objects.hash(
            claimedBy, id, categoryId, categoryName, productId, productName, modifiers?.toSet(),
            cost, quantity, deleted, parentReferenceId, referenceId, prepTimePadding, note
        )
    }

    companion object {
        /**
         * Equal size plus containsAll in both directions does not count repeats: [a, a, b] and [a,
         * b, b] match. Elements are compared with OrderV4ItemModifier.equals.
         */
        fun modifiersMatch(list1: List<OrderV4ItemModifier?>?, list2: List<OrderV4ItemModifier?>?): Boolean {
            // If both are null or are referencing the same object
            if (list1 === list2) {
                return true
            }
            // If one is null, they aren't equal
            if (list1 == null || list2 == null) {
                return false
            }
            // Now we know both are not null and they are not the same object.
            // Let's check if they contain the same elements.
            return list1.size == list2.size && list1.containsAll(list2) && list2.containsAll(list1)
        }
    }
}
