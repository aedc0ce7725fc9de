package tracking

import app.analytics.ConfigDataManager
import app.tracking.AnalyticsItemMapper
import app.tracking.AnalyticsItems

/** The ecommerce parameters of the view_cart event (see AnalyticsItemMapper). */
object CartAnalytics {

    @JvmStatic
    fun summarize(items: List<*>, configDataManager: ConfigDataManager): AnalyticsItems =
        AnalyticsItemMapper.map(items, configDataManager)
}
