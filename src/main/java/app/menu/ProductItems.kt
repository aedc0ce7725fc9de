@file:JvmName("ProductItems")

package app.menu

import menu.product.CustomisableProduct

/** A menu list row for [product] with no rank and no label (the menu screen's product rows). */
fun ProductItem(product: CustomisableProduct): ProductItem = ProductItem(product, 0, null)
