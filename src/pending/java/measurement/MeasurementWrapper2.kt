/*
 * Turns MeasurementManager's callback calls into suspend functions. Each forwarded call passes
 * Runnable::run as executor, so the callback runs on the thread that delivers it. An
 * OutcomeReceiver then resumes the suspended coroutine with the result or the error.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The class is abstract and its methods are open, so subclasses can replace any of them.
 */
abstract class MeasurementWrapper2(@JvmField val measurementManager: MeasurementManager) {

    // region deleteRegistrations

    open suspend fun deleteRegistrations(request: DobClickListener) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
    // endregion

    // region getMeasurementStatus

    open suspend fun getMeasurementStatus(): Int = suspendCancellableCoroutine { cont ->
        this.measurementManager.getMeasurementApiStatus(Runnable::run, cont.asOutcomeReceiver())
    }
    // endregion

    // region registerSource

    open suspend fun registerSource(uri: Uri, event: InputEvent) {
        // The caller stays suspended until the receiver reports. A success value is discarded, and
        // an error is rethrown from the suspension point.
        suspendCancellableCoroutine<Any> { cont ->
            this.measurementManager.registerSource(uri, event, Runnable::run, cont.asOutcomeReceiver())
        }
    }
    // endregion

    // region runInSession

    open suspend fun runInSession(request: MultiTapData) {
        coroutineScope { }
    }
    // endregion

    // region registerTrigger

    open suspend fun registerTrigger(uri: Uri) {
        // The trigger is registered the same way as a source, but without an InputEvent.
        suspendCancellableCoroutine<Any> { cont ->
            this.measurementManager.registerTrigger(uri, Runnable::run, cont.asOutcomeReceiver())
        }
    }
    // endregion

    // region registerWebSource

    open suspend fun registerWebSource(request: DelayedRunnable) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
    // endregion

    // region registerWebTrigger

    open suspend fun registerWebTrigger(request: ChildListProvider) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
    // endregion
}
