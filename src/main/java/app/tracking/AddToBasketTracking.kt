@file:JvmName("AddToBasketTracking")

package app.tracking

import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.order.OrderV4Item

/** Logs the add_to_cart event for this item (nothing is in it when the item is null). */
fun OrderV4Item?.logAddToBasket(configDataManager: ConfigDataManager) {
    val analyticsItems = AnalyticsItemMapper.map(listOf(this), configDataManager)
    AnalyticsTracker.logEvent(
        "add_to_cart",
        Pair("currency", analyticsItems.currency),
        Pair("value", analyticsItems.value),
        Pair("items", analyticsItems.items),
    )
}
