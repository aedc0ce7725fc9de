/*
 * Computes totals for menu products and order items. A product's flagged nutritional value is
 * found first; computeTotalPrice adds to it the parsed nutrient values of the selected choices in
 * its visible modifiers. computeItemTotal adds each modifier's cost times quantity to the item's
 * cost and scales the sum by the item quantity. computeModifierSurcharge adds selected modifier
 * prices to the base price.
 */
package app.basket2

import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct
import menu.product.NutritionalValue
import util.NumberUtils

/** First flagged nutritional value across the product's nutrition groups. */
fun CustomisableProduct.findSelectedOption(): NutritionalValue? =
    nutritionalInformation?.firstNotNullOfOrNull { group ->
        group.nutrients.firstOrNull { it.isFlagged == true }
    }

/** The recent orders' name for [findSelectedOption]: the product's flagged nutritional value. */
val CustomisableProduct.selectedOption: NutritionalValue? get() = findSelectedOption()

/** Flagged nutritional value plus the values of the selected, visible modifier choices. */
fun CustomisableProduct.computeTotalPrice(): Double? {
    // Returns null, not a partial sum, when no nutrient is flagged or the flagged value is null or
    // does not parse.
    val base = findSelectedOption()?.value?.let { NumberUtils.parseDoubleOrNull(it) } ?: return null
    // Hidden modifiers are skipped, and selected ids with no matching entry are dropped. For
    // example, a base of "200" plus a selected option of 50 and a selected product of 30 gives
    // 280.0.
    val modifierSum = modifiers
        ?.filter { !it.isHidden }
        ?.sumOf { modifier ->
            val fromProducts = modifier.selected.mapNotNull { id ->
                modifier.products?.find { it.id == id }?.caloriesNutrient?.let { NumberUtils.parseNutrientValue(it.value) }
            }.sum()
            // An id that matches both an option and a product is counted in both sums.
            val fromOptions = modifier.selected.mapNotNull { id ->
                modifier.options?.find { it.id == id }?.caloriesNutrient?.let { NumberUtils.parseNutrientValue(it.value) }
            }.sum()
            fromOptions + fromProducts
        } ?: 0.0
    return base + modifierSum
}

/**
 * For example, cost 5.0 and quantity 3 with one option costing 1.0 at quantity 2 gives (5.0 + 2.0)
 * * 3 = 21.0.
 */
fun OrderV4Item.computeItemTotal(): Double {
    val optionsTotal = modifiers?.mapNotNull { modifier ->
        modifier.options?.sumOf { it.cost * it.quantity }
    }?.sum() ?: 0.0
    val productsTotal = modifiers?.mapNotNull { modifier ->
        modifier.products?.sumOf { it.cost * it.quantity }
    }?.sum() ?: 0.0
    return (cost + optionsTotal + productsTotal) * quantity
}

/**
 * Base price plus modifier prices. A bundle modifier with nothing selected
 * counts its cheapest choice times the minimum selection count.
 */
fun CustomisableProduct.computeModifierSurcharge(): Double {
    // A missing base price counts as zero, so the result is never null.
    var total = basePrice ?: 0.0
    modifiers?.forEach { modifier ->
        val minSelect = modifier.minOptionSelectionCount
        val isBundle = modifier.isBundleModifier
        val selections = modifier.selected

        // An empty or null list adds nothing. For example, a bundle with nothing selected, option
        // prices 2.0 and 3.5, and a minimum of 2 adds 4.0.
        val optionsCost = modifier.options?.takeIf { it.isNotEmpty() }?.let { opts ->
            if (isBundle && selections.isEmpty()) (opts.minByOrNull { it.price }?.price ?: 0.0) * minSelect
            else selections.mapNotNull { id -> opts.find { it.id == id }?.price }.sumOf { it }
        }
        if (optionsCost != null) total += optionsCost

        // The same selected ids are matched against products, so one selection list feeds both
        // sums.
        val productsCost = modifier.products?.takeIf { it.isNotEmpty() }?.let { prods ->
            if (isBundle && selections.isEmpty()) (prods.minByOrNull { it.price }?.price ?: 0.0) * minSelect
            else selections.mapNotNull { id -> prods.find { it.id == id }?.price }.sumOf { it }
        }
        if (productsCost != null) total += productsCost
    }
    return total
}
