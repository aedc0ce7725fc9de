/*
 * Adapts a modifier product to the ModifierEntry interface. Its image is used as the subtitle and
 * its calorie value as the nutrition text. A null title becomes an empty string so the row title
 * is never null.
 */
package db

import com.dorvono.peppersdk.model.menu.ProductModifier

class ModifierProductEntry(val product: ProductModifier.ModifierProduct): ModifierEntry {
    override fun getId() = product.id

    override fun getTitle() = product.title.orEmpty()

    override fun getSubtitle(): String? {
        return product.image
    }

    override fun getNutritionText(): String? {
        return product.caloriesNutrient?.value
    }

    override fun getPrice(): Double {
        return product.price
    }

    /**
     * An unavailable product is not selectable. The adapter then dims its row and disables its
     * click and stepper controls.
     */
    override fun isSelectable() = product.isAvailable

    override fun toString(): String {
        return "Product(product=$product)"
    }

    /**
     * Equality and the hash both follow the wrapped product, so two entries wrapping equal
     * products are equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other is ModifierProductEntry){
            if(product == other.product) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return product.hashCode()
    }
}
