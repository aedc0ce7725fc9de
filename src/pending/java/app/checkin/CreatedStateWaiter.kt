package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CreatedStateWaiter(
    private val lifecycleOwner: LifecycleOwner,
    private val restartHandler: LocationPermissionController,
) {

    /**
     * Suspends until the lifecycle is destroyed. The block starts each time the state reaches
     * CREATED and is cancelled when it falls below.
     */
    suspend fun start() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            SessionFlowCoroutine(restartHandler)
        }
    }
}
