/*
 * Handles a check-in request from the SecretDJ callback, with kind deciding what owner is. Kind 0
 * treats it as a CheckInLocationResolver: it flags the location subject, fetches the chosen
 * location, checks in there and reports the outcome through CheckInStepFunction kinds 1 to 3. Any
 * other kind forwards to SecretDJCommunicator.dispatchCheckInRequest.
 */
package app.checkin

import app.subscriptions.RxSubscriptions
import com.elnono.secretdj.SecretDJCommunicator
import com.elnono.secretdj.callbacks.SDJCheckInRequestCallback
import io.reactivex.rxkotlin.plusAssign

class CheckInRequestListener(
    val kind: Int,
    val owner: Any
) : SDJCheckInRequestCallback {

    override fun checkIn() {
        val w = owner
        when (kind) {
            0 -> {
                val resolver = w as CheckInLocationResolver
                resolver.locationSubject.onNext(true)

                val target = resolver.pendingLocation ?: resolver.lastCheckInLocation
                // The pending location wins over the last check-in one; if both are null, the !!
                // throws before any request starts.
                val targetId = target?.id!!
                val singleObs = resolver.sdkHelper.getLocation(targetId, null)

                val disposable = RxSubscriptions.subscribeSingle(
                    singleObs.flatMap { CheckInStepFunction(resolver, 1).invoke(it) as io.reactivex.Single<*> },
                    CheckInStepFunction(resolver, 2),
                    CheckInStepFunction(resolver, 3)
                )
                resolver.disposables += disposable
            }

            else -> {
                SecretDJCommunicator.dispatchCheckInRequest(w as SecretDJCommunicator)
            }
        }
    }
}
