package app.credential.secondary

import app.checkin.CheckInSessionController
import app.checkin.CheckInStepHandler
import app.checkin.RxLambdaAdapter
import app.locations2.CameraOrPrefsAction
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableSingleSingle

/**
 * The automatic check-in's permission result (the app's role of the R8-merged LambdaDispatcher's
 * kind 24). With location access granted, the captured session location continues through the
 * nearby-venues step (CheckInStepHandler 2). Otherwise it answers whether to ask again: the
 * re-request budget is 4 when background access was granted and 7 when not, and the stored count
 * grows only when a request is allowed. For example, a stored count of 3 with background access
 * gives 3 < 4, so it asks and stores 4; the next denial gives 4 < 4 and stops asking.
 */
class PermissionResultStep(
    @JvmField val sessionLocation: ObservableSingleSingle<Any>,
    @JvmField val controller: CheckInSessionController,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        val (granted, backgroundGranted) = result as Pair<Boolean, Boolean>
        if (granted) {
            return sessionLocation.flatMap(
                RxLambdaAdapter(20, CheckInStepHandler(controller, 2))
                    as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>
            )
        }
        val preferences = controller.storageHelper
        val requested = preferences.preferences.getInt("permsRequestedForAutoCheckIn", 0)
        val shouldRequest = requested < (if (backgroundGranted) 4 else 7)
        if (shouldRequest) {
            preferences.edit(preferences.preferences, false, CameraOrPrefsAction(requested + 1, 1))
        }
        return Single.just(shouldRequest)
    }
}
