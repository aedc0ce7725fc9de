/*
 * A menu category paired with the products listed under it.
 */
package app.basket2

import com.dorvono.peppersdk.model.menu.MenuV4Category
import menu.product.CustomisableProduct

data class MenuPart(val category: MenuV4Category, val products: List<CustomisableProduct>)
