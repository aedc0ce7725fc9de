package analytics

import app.analytics.ConfigDataManager
import app.tracking.AnalyticsItemMapper
import app.tracking.AnalyticsItems

/** The ecommerce parameters of the purchase event (see AnalyticsItemMapper). */
object PurchaseAnalytics {

    @JvmStatic
    fun build(items: List<*>, configDataManager: ConfigDataManager): AnalyticsItems =
        AnalyticsItemMapper.map(items, configDataManager)
}
