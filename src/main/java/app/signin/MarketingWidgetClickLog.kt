package app.signin

import app.analytics.AnalyticsTracker
import com.dorvono.peppersdk.model.view.ModuleItem

/**
 * Logs a tap on a marketing widget item of the home screen, with the item's type as its category;
 * an item without a type logs nothing. The app's use of [SwitchedSupplierLambda]'s kind 10 (run
 * by app.actions.OrderCoordinator after the item's action).
 */
class MarketingWidgetClickLog(private val item: ModuleItem) : () -> Unit {

    override fun invoke() {
        val type = item.type
        // No event is logged when the item has no type.
        if (type != null) {
            AnalyticsTracker.logEvent("Marketing_Widget_Click", Pair("item_category", type.name))
        }
    }
}
