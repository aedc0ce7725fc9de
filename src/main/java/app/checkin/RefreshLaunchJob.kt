/*
 * Suspend function object that switches to the main dispatcher and runs an
 * OrderEventClearCoroutine for the owning view model; the given scope is unused.
 */
package app.checkin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshLaunchJob(
    val owner: CheckInViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, SuspendBlock(OrderEventClearCoroutine(owner, null)))
    }
}
