package app.basket2

import menu.product.CustomisableProduct

/**
 * A menu product found for a deep link or an action: the [product] to open, and whether it was
 * found through its group ([byGroup]: matched by category and group id) rather than by its own
 * product id.
 */
data class MenuProductResult(val product: CustomisableProduct, val byGroup: Boolean)
