package app.rx

import app.analytics.AnalyticsTracker
import io.reactivex.functions.Action

/**
 * R8 lambda group of Rx actions that capture nothing; [kind] picks the action. 19: the password
 * reset request completed (logged); 20: the subscriber's completion, which has nothing left to do
 * (the request's steps already ran).
 */
class RxAction(@JvmField val kind: Int) : Action {

    override fun run() {
        when (kind) {
            19 -> AnalyticsTracker.logEvent("Forgot_Password_Success")
            20 -> Unit
            else -> throw IllegalStateException("RxAction kind $kind has no use")
        }
    }
}
