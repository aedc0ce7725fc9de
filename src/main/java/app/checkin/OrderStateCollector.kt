/*
 * Switches to the main dispatcher and runs OrderDetailEventCoroutine with the manager and the
 * given order, which may be null. The caller suspends until that block finishes.
 */
package app.checkin

import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderStateCollector(private val orderManager: OrderStateManager, private val order: OrderV4?) {
    suspend fun collect() {
        withContext(Dispatchers.Main, SuspendBlock(OrderDetailEventCoroutine(orderManager, order, null)))
    }
}
