/*
 * Serves at once as an RxJava consumer, action and function, a scroll listener and an insets
 * listener, with kind choosing which type target is cast to before the input is handed on. A
 * target of the wrong type for the chosen kind fails with ClassCastException when the callback
 * fires, not at construction. run(), onScrollChange() and onApplyWindowInsets() ignore kind and
 * each expect one fixed target type.
 */
package app.locations2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import app.analytics.AnalyticsTracker
import app.anchor.AnchorViewModel
import app.checkout2.CheckoutActions
import app.credential.secondary.LambdaDispatcher
import app.databinding.ContentBinding
import app.location.AwardsTabEvent
import app.model.ContentCategory
import app.storage.CheckInActionHandler
import app.util.dpToPx
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class MultiCallback(val kind: Int, val target: Any) : Consumer<Any>, Action, Function<Any, Any>,
    NestedScrollView.OnScrollChangeListener, OnApplyWindowInsetsListener {

    override fun run() {
        target as LocationViewModel
        // The counter is stamped with the current time before the marketing awards-tab event is
        // posted.
        target.counter.value = System.currentTimeMillis()
        target.eventBus.post(AwardsTabEvent(ContentCategory.MARKETING))
    }

    override fun apply(input: Any): Any? {
        // Kinds 10, 11, 12, 15 and 23 route to CheckoutActions; 17, 24 and every other value route
        // to CheckInActionHandler.
        return when (kind) {
            10 -> (target as CheckoutActions).invoke(input)
            11 -> (target as CheckoutActions).invoke(input)
            12 -> (target as CheckoutActions).invoke(input)
            15 -> (target as CheckoutActions).invoke(input)
            17 -> (target as CheckInActionHandler).invoke(input)
            23 -> (target as CheckoutActions).invoke(input)
            24 -> (target as CheckInActionHandler).invoke(input)
            else -> (target as CheckInActionHandler).invoke(input)
        }
    }

    override fun accept(t: Any?) {
        // Kinds 1, 4 and 5 treat target as a plain one-argument function, 2 and 22 as
        // LambdaDispatcher, 3 as CheckoutActions, and all remaining values as
        // CheckInActionHandler.
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(t)
            2 -> (target as LambdaDispatcher).invoke(t)
            3 -> (target as CheckoutActions).invoke(t)
            4 -> (target as (Any?) -> Any?).invoke(t)
            5 -> (target as (Any?) -> Any?).invoke(t)
            8 -> (target as CheckInActionHandler).invoke(t)
            9 -> (target as CheckInActionHandler).invoke(t)
            13 -> (target as CheckInActionHandler).invoke(t)
            14 -> (target as CheckInActionHandler).invoke(t)
            16 -> (target as CheckInActionHandler).invoke(t)
            18 -> (target as CheckInActionHandler).invoke(t)
            19 -> (target as CheckInActionHandler).invoke(t)
            20 -> (target as CheckInActionHandler).invoke(t)
            21 -> (target as CheckInActionHandler).invoke(t)
            22 -> (target as LambdaDispatcher).invoke(t)
            26 -> (target as CheckInActionHandler).invoke(t)
            27 -> (target as CheckInActionHandler).invoke(t)
            28 -> (target as CheckInActionHandler).invoke(t)
            else -> (target as CheckInActionHandler).invoke(t)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!v.canScrollVertically(1)) { // when you reach the bottom
            AnalyticsTracker.logEvent("Anchor_Scrolled_To_End")
            val appPreferences = (target as AnchorViewModel).appPreferences
            appPreferences.edit(appPreferences.sharedPreferences, false, CheckoutActions(28))
            // Removing the listener the first time the bottom is reached means the event is logged
            // and the preference edit runs once per listener attachment.
            v.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val compat = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        (target as ContentBinding).container.apply {
            // Bottom padding is 12 dp plus the navigation bar inset, truncated to whole pixels; at
            // density 2.0 with a 48 px bar that is 24 + 48 = 72 px.
            updatePadding(bottom = (12f.dpToPx(v.resources) + compat.bottom).toInt())
        }
        // The insets are returned unchanged rather than consumed.
        return insets
    }
}
