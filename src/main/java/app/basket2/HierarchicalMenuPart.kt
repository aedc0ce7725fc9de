/*
 * Groups menu parts under the category group they belong to.
 */
package app.basket2

import app.preorder.MenuCategoryGroup

data class HierarchicalMenuPart(val categoryGroup: MenuCategoryGroup, val menuParts: List<MenuPart>)
