package app.common

import app.analytics.AnalyticsTracker
import io.reactivex.functions.Consumer

/**
 * R8 consumer group of the sign-in request's analytics, tagged with the sign-in [method]
 * ("phone" or "email"): kind 12 when the request starts, kind 10 when it succeeds (the
 * tracker's "login" event), kind 11 when it fails.
 */
class LoginAnalyticsEvent(
    @JvmField val method: String,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            10 -> AnalyticsTracker.logLogin(method)
            11 -> AnalyticsTracker.logEvent("Login_Failed", Pair("method", method))
            else -> AnalyticsTracker.logEvent("Login_Started", Pair("method", method))
        }
    }
}
