package app.preorder

import app.analytics.ConfigDataManager
import app.display.DisplaySize
import com.dorvono.peppersdk.model.menu.MenuV4CategoryGroup
import com.dorvono.peppersdk.model.settings.TenantAppSettings
import com.dorvono.peppersdk.model.settings.TenantSettings

// The journey steps read the menu and settings models under these names; each maps onto the
// field the model has.

/** The tenant settings now held (null before the first load). */
fun ConfigDataManager.currentSettings(): TenantSettings? = getTenantSettings()

/** Whether the menu is shown by its category groups. */
val TenantAppSettings.groupsEnabled: Boolean? get() = showCategoryGroups

/** The ids of the categories the group holds. */
val MenuV4CategoryGroup.productIds: List<String> get() = categoryIds

/** The group's sort order. */
val MenuV4CategoryGroup.sortOrder: Int get() = sort

/** A category group carries no description of its own. */
val MenuV4CategoryGroup.description: String? get() = null

/** How large the group is drawn: its display code read by name, null when it has none. */
val MenuV4CategoryGroup.displaySize: DisplaySize?
    get() = displayCode?.let { code -> DisplaySize.entries.firstOrNull { it.name == code.name } }

/** The order's lines. */
val com.dorvono.peppersdk.model.order.OrderV4.items: List<com.dorvono.peppersdk.model.order.OrderV4Item>? get() = orderItems

/** The modifier with [options] (ids of its products) as its preselected choices. */
fun com.dorvono.peppersdk.model.menu.ProductModifier.copy(options: List<String>): com.dorvono.peppersdk.model.menu.ProductModifier =
    copy(selected = options)

/** Whether the category is shown on the menu. */
val com.dorvono.peppersdk.model.menu.MenuV4Category.matches: Boolean get() = isVisible
