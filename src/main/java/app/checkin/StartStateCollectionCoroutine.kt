package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flows.SuspendStepper

// Collects countTracker while the lifecycle owner is at least CREATED
suspend fun CheckInSessionController.startStateCollectionCoroutine() {
    // Collection is cancelled below CREATED and restarted each time the owner returns to CREATED.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        countTracker.collect(SuspendStepper(MultiTapData(this@startStateCollectionCoroutine, 0), 13))
    }
}
