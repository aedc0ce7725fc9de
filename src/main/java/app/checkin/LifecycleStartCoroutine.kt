/*
 * A coroutine body that, while the activity is at least CREATED, runs a CheckInLocationCoroutine
 * collecting the controller's combined state. repeatOnLifecycle cancels that collection when the
 * activity drops below CREATED, that is, on destroy. run itself returns only once the lifecycle is
 * destroyed.
 */
package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartCoroutine(val lifecycleOwner: androidx.appcompat.app.AppCompatActivity, val owner: LocationPermissionController) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launch form: the trailing continuation is that of the launching coroutine, unused here. */
    constructor(lifecycleOwner: androidx.appcompat.app.AppCompatActivity, owner: LocationPermissionController, continuation: kotlin.coroutines.Continuation<*>?) : this(lifecycleOwner, owner)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { CheckInLocationCoroutine(owner).run() }
        return
    }
}
