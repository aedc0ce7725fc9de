package app.menu.navigation

import app.bill.mapping.CategoryFilter
import app.bill.mapping.MenuDestination
import app.bill.mapping.SearchDestination

/** Opens the ordering journey's screens from the menu screens (on the journey's navigation stack). */
fun interface MenuNavigator {
    fun navigate(destination: CategoryFilter)
}

/**
 * Opening a category group's menu: the group, whether it is the menu's only group, and the
 * category to scroll to (null for none).
 */
typealias OpenCategoryEvent = MenuDestination

/** The menu toolbar's action: the menu search opens. */
val ToolbarActionEvent: CategoryFilter get() = SearchDestination
