/*
 * Runs the session flow while a lifecycle owner exists. The object serves as a suspending
 * coroutine body whose invoke calls start, and start runs a new SessionFlowCoroutine with the
 * restart handler once the lifecycle reaches CREATED.
 */
package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CreatedStateWaiter(
    private val lifecycleOwner: LifecycleOwner,
    private val restartHandler: LocationPermissionController,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launch form: the trailing continuation is that of the launching coroutine, unused here. */
    constructor(lifecycleOwner: LifecycleOwner, restartHandler: LocationPermissionController, continuation: kotlin.coroutines.Continuation<*>?) : this(lifecycleOwner, restartHandler)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = start()

    suspend fun start() {
        // repeatOnLifecycle cancels the block when the owner is destroyed and returns only then,
        // so start stays suspended for the owner's whole life.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            SessionFlowCoroutine(restartHandler).run()
        }
    }
}
