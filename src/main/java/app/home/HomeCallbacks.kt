package app.home

import app.analytics.AnalyticsTracker
import io.reactivex.functions.Action

/**
 * Actions of the home activity that need no owner, by kind: 0 records that a referral code from a
 * deep link was redeemed (MainActivity.onPostCreate, doOnComplete).
 */
class HomeCallbacks(val kind: Int) : Action {
    override fun run() {
        when (kind) {
            else -> AnalyticsTracker.logEvent("Referral_Code_Redeemed")
        }
    }
}
