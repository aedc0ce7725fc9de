package app.checkin

import app.flows.SuspendStepper
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the check-in trigger flow of the controller.
 */
fun CheckInSessionController.flowCollectJob(): suspend CoroutineScope.() -> Unit = {
    checkInTrigger.collect(SuspendStepper(CheckInFlow(this@flowCollectJob, 2), 15))
}
