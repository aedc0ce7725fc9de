/*
 * Collects the controller's combinedState until cancelled, passing each value through a
 * SuspendStepper of kind 0x17 to a LocationStateHandler of kind 0.
 */
package app.checkin

import app.flows.SuspendStepper

class CheckInLocationCoroutine(val owner: LocationPermissionController) {
    suspend fun run() {
        val state = owner.combinedState
        val handler = LocationStateHandler(owner, 0)
        @Suppress("UNCHECKED_CAST")
        state.collect(SuspendStepper(handler as kotlinx.coroutines.flow.FlowCollector<Any?>, 0x17))
        return
    }
}
