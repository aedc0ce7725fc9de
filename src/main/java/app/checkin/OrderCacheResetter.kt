/*
 * Switches to the main dispatcher and runs OrderDetailClearCoroutine for the order manager,
 * suspending the caller until it finishes.
 */
package app.checkin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderCacheResetter(private val orderManager: OrderStateManager) {
    suspend fun reset() {
        withContext(Dispatchers.Main, SuspendBlock(OrderDetailClearCoroutine(orderManager, null)))
    }
}
