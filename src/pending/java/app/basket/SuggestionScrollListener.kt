/*
 * Scroll listener that switches on kind. Kind 0 logs an analytics event while a delegated property
 * read through a ScopedCanceller is false. Kind 1 recomputes fields of a z_2 from the list's
 * scroll offsets and ranges, then calls its j with 0 or 1. Any other kind asks an ItemFragment to
 * emit its visible category. The listener works on every onScrolled call and ignores dx and dy.
 */
package app.basket

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2
import app.analytics.AnalyticsTracker
import app.disposal.ScopedCanceller
import app.items.ItemFragment

class SuggestionScrollListener(@JvmField val kind: Int, @JvmField val target: Any?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val swipedProperty = BasketFragment.delegatedProperties[0]
                val navController = target as ScopedCanceller
                // Logged on each onScrolled call while getValue returns false, not once per
                // gesture.
                if (!navController.getValue(swipedProperty)) {
                    AnalyticsTracker.logEvent("Basket_Suggestions_Swiped")
                }
            }
            1 -> {
                var widthSize: Int = 0
                widthSize = recyclerView.computeHorizontalScrollOffset()
                var heightSize: Int = 0
                heightSize = recyclerView.computeVerticalScrollOffset()
                val fastScroller = target as z_2
                val heightFromRange: Int = fastScroller.s.computeVerticalScrollRange()
                // t is true only when the vertical range exceeds r and r is at least a; u follows
                // the same rule using the horizontal range and q.
                fastScroller.t = (heightFromRange - fastScroller.r) > 0 && fastScroller.r >= fastScroller.a
                val widthFromRange: Int = fastScroller.s.computeHorizontalScrollRange()
                fastScroller.u = (widthFromRange - fastScroller.q) > 0 && fastScroller.q >= fastScroller.a
                if (fastScroller.t || fastScroller.u) {
                    if (fastScroller.t) {
                        val height = fastScroller.r.toFloat()
                        // Worked example: r = 1000, range 4000, offset 1000 gives l = (500 + 1000)
                        // * 1000 / 4000 = 375 and k = min(1000, 1000000 / 4000) = 250.
                        fastScroller.l = ((height / 2.0f + heightSize) * height / heightFromRange).toInt()
                        fastScroller.k = Math.min(fastScroller.r, fastScroller.r * fastScroller.r / heightFromRange)
                    }
                    if (fastScroller.u) {
                        val width = fastScroller.q.toFloat()
                        fastScroller.o = ((width / 2.0f + widthSize) * width / widthFromRange).toInt()
                        fastScroller.n = Math.min(fastScroller.q, fastScroller.q * fastScroller.q / widthFromRange)
                    }
                    // j(1) is only called while v is 0 or 1; when both flags are false, j(0) is
                    // called only if v is not already 0.
                    if (fastScroller.v == 0 || fastScroller.v == 1) {
                        fastScroller.j(1)
                    }
                } else if (fastScroller.v != 0) {
                    fastScroller.j(0)
                }
            }
            else -> {
                val list = target as ItemFragment
                // Runs on every scroll, however small the movement.
                list.emitVisibleCategory()
            }
        }
    }
}
