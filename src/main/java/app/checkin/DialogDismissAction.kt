/*
 * Runs when a dialog button is clicked or the dialog is closed, in one of two ways chosen by
 * constructor. With an emitter, it completes a pending Single with SuccessSignal and logs an
 * analytics event if the user confirmed. With an OrderCoordinator, a confirmation continues to
 * marketing opt-in and a refusal asks for notification permission. The one-argument and
 * no-argument invoke run the same code.
 */
package app.checkin

import app.analytics.AnalyticsTracker
import app.actions.OrderCoordinator
import app.checkin.OrderCoordinatorCallbacks
import io.reactivex.SingleEmitter
import io.reactivex.rxkotlin.plusAssign

class DialogDismissAction private constructor(private val kind: Int, private val confirmed: Boolean, private val target: Any) : () -> Any?, (Any?) -> Any? {

    constructor(emitter: SingleEmitter<Any>, confirmed: Boolean) : this(0, confirmed, emitter)

    constructor(confirmed: Boolean, coordinator: OrderCoordinator) : this(1, confirmed, coordinator)

    /** As a dialog button's callback (the clicked view is not read). */
    override fun invoke(p1: Any?): Any? {
        invoke()
        return Unit
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val resultEmitter = target as SingleEmitter<Any>
                // A disposed emitter is skipped entirely, so neither the result nor the analytics
                // event is sent once the subscriber is gone.
                if (!resultEmitter.isDisposed) {
                    resultEmitter.onSuccess(SuccessSignal)

                    if (confirmed) {
                        AnalyticsTracker.logEvent("Prompted_Checkin_Other_Location_Tapped")
                    }
                }
            }
            else -> {
                val a = target as OrderCoordinator
                if (confirmed) {
                    a.onMarketingOptIn()
                } else {
                    // The permission request carries its rationale. Its subscription lives in the
                    // coordinator's disposables, and the result goes through ConsumerAdapter to
                    // OrderCoordinatorCallbacks kind 18.
                    val permission = LocationPermission.NOTIFICATION
                    a.disposables +=
                        a.cartRepository.requestPermission(permission, null, permission.rationale)
                            .subscribe(ConsumerAdapter(2, OrderCoordinatorCallbacks(a, 18)))
                }
            }
        }
    }
}
