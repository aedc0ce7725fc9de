package app.basket

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.util.MutableFlag

/**
 * Logs the first swipe through the checkout recommendations. The flag holds across scroll events,
 * so the event is logged once per screen. Kind 0 is the only use.
 */
class RecommendationScrollListener(@JvmField val kind: Int, @JvmField val target: Any?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            else -> {
                val swiped = target as MutableFlag
                if (!swiped.value) {
                    swiped.value = true
                    AnalyticsTracker.logEvent("Basket_Suggestions_Swiped")
                }
            }
        }
    }
}
