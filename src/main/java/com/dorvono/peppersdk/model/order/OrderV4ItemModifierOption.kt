/*
 * Holds one chosen option of a modifier, serialized by Moshi codegen. categoryId and
 * prepTimePadding are transient, so they never reach JSON and keep their defaults when read.
 */
package com.dorvono.peppersdk.model.order

import java.io.Serializable
import java.util.Objects
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderV4ItemModifierOption(
        @Json(name = "id")       val id: String,
        @Json(name = "cost")     val cost: Double = 0.0,
        @Json(name = "name") val name: String?=null,
        @Json(name = "taxAdded") val taxAdded: Double = 0.0,
        @Json(name = "taxToAdd") val taxToAdd: Double = 0.0,
        @Json(name = "quantity") val quantity: Int=1,
        @Transient
        val categoryId: String? = null,
        @Transient
        val prepTimePadding: Int = 0
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || OrderV4ItemModifierOption::class.java != other.javaClass) return false

        val that = other as OrderV4ItemModifierOption


        // Only id, cost and quantity decide equality, matching hashCode. cost.equals uses boxed
        // semantics, so NaN equals NaN and 0.0 differs from -0.0, in line with the Double hash.
        return id == that.id && cost.equals(that.cost) && quantity == that.quantity;
    }



    override fun hashCode(): Int {
        return Objects.hash(id, cost,quantity);
    }
}
