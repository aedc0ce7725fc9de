/*
 * Suspend function object that switches to the main dispatcher and runs an OrderEventCoroutine
 * built from the owning view model and the optional order.
 */
package app.checkin

import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInLaunchJob(
    val owner: CheckInViewModel,
    val order: OrderV4?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, SuspendBlock(OrderEventCoroutine(owner, order, null)))
    }
}
