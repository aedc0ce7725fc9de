/*
 * Adapts a menu modifier option to the ModifierEntry interface the options adapter draws. Its
 * image is exposed as the subtitle, which the adapter loads as the row picture, and its calorie
 * value is exposed as nutrition text.
 */
package db

import com.dorvono.peppersdk.model.menu.ProductModifier

class ModifierOptionEntry(val option: ProductModifier.ModifierOption): ModifierEntry {
    override fun getId() = option.id

    override fun getTitle() = option.title

    override fun getSubtitle(): String? {
        return option.image
    }

    override fun getNutritionText(): String? {
        return option.caloriesNutrient?.value
    }

    override fun getPrice(): Double {
        return option.price
    }

    /**
     * An option is always selectable, so its row is never dimmed and its controls are never
     * disabled for availability.
     */
    override fun isSelectable() = true

    override fun toString(): String {
        return "Option(option=$option)"
    }

    override fun equals(other: Any?): Boolean {
        if(other is ModifierOptionEntry){
            if(option == other.option) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return option.hashCode()
    }
}
