package app.basketitems

import menu.product.CustomisableProduct

/**
 * A basket line's product as the ordering use case validates it against the current menu before
 * the line opens for editing (the basket screens' item tap).
 */
typealias BasketItemState = CustomisableProduct

/**
 * True when the line opens the product details screen (the product has details or modifiers to
 * choose), false when it opens the quick-add sheet: the same split as the journey's
 * navigateToProduct.
 */
fun BasketItemState.isDetailed(): Boolean = isOrderable()
