package com.dorvono.peppersdk.model.order

import java.io.Serializable
import java.util.Objects
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderV4ItemModifier(
        @Json(name = "id")         val id: String,
        @Json(name = "name")       val name: String?,
        @Json(name = "options")    val options: List<OrderV4ItemModifierOption>?,
        @Transient // Field will be ignored when writing out JSON
        val products: List<OrderV4ItemModifierOption>?=null,
        @Json(name="externalId")    val externalId: String?,
        // The option of another modifier this modifier hangs under (a nested choice); null for a top-level one.
        @Json(name = "parentOptionId") val parentOptionId: String? = null) : Serializable {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || OrderV4ItemModifier::class.java != other.javaClass) return false

        val that = other as OrderV4ItemModifier

        // When both sides have non-empty options, only the ordered options lists decide, and id,
        // name and externalId are ignored.
        if ((options != null && options!!.isNotEmpty()) &&
            (that.options != null && that.options!!.isNotEmpty())) {
            return options == that.options
        }

        // products is @Transient and OrderV4ItemModifierJsonAdapter passes null for it, so
        // modifiers built by that adapter never take this branch.
        if (products != null && products!!.isNotEmpty() && that.products != null && that.products!!.isNotEmpty()) {
            return products == that.products
        }
        return id == that.id &&
                name == that.name && externalId == that.externalId
    }

    override fun hashCode(): Int {
        // equals can match modifiers that share no single field, so every instance hashes alike.
        return OrderV4ItemModifier::class.java.hashCode()
    }
}
