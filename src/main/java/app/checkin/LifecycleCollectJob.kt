package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the check-in trigger while the lifecycle owner is at least created.
 */
fun CheckInSessionController.lifecycleCollectJob(): suspend CoroutineScope.() -> Unit = {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, flowCollectJob())
}
