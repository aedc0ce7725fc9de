/*
 * Applies flow values to the screen's menu, chosen by kind: 0 shows or hides a menu item from a
 * (Boolean, MenuItem?) pair, 1 writes a count into the item's badge button, and any other kind
 * logs a search term to analytics.
 */
package app.locations2

import android.view.MenuItem
import app.analytics.AnalyticsTracker
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton
import kotlinx.coroutines.flow.FlowCollector

class MenuItemUpdater(val kind: Int) : FlowCollector<Any?> {

    companion object {
        val VISIBILITY_ACTION = MenuItemUpdater(0)
        val BADGE_ACTION = MenuItemUpdater(1)
        val SEARCH_TRACKER = MenuItemUpdater(2)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val (visible, item) = value as Pair<*, *>
                visible as Boolean
                (item as MenuItem?)?.let { menuItem ->
                    if (menuItem.isVisible != visible) {
                        menuItem.isVisible = visible
                    }
                }
            }
            1 -> {
                // The first element, the ready flag, is ignored; a null menu item or a missing
                // action view makes this step do nothing.
                val (_, unreadCount, item) = value as Triple<*, *, *>
                val count = (unreadCount as Number).toInt()
                (item as MenuItem?)?.actionView
                    ?.findViewById<BadgeIconButton>(R.id.menu_notifications_button)
                    ?.setBadgeCount(count)
            }
            else -> {
                AnalyticsTracker.logEvent("Location_Search", "value" to (value as String))
            }
        }
    }
}
