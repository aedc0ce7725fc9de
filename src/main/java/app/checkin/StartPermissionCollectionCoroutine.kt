package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flows.SuspendStepper
import app.locations2.BooleanGateOp
import kotlinx.coroutines.flow.combine

// Collects the combined location, check-in and count state while the lifecycle owner is at least CREATED
suspend fun CheckInSessionController.startPermissionCollectionCoroutine() {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // combine emits only after all three flows have emitted once, then again on any change.
        val combined = combine(locationEnabled, checkInEnabled, countTracker, GateCombiner(BooleanGateOp(4, null, 1)))
        combined.collect(SuspendStepper(MultiTapData(this@startPermissionCollectionCoroutine, 1), 14))
    }
}
