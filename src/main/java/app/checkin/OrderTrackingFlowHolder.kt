/*
 * Combines the order and OTT flows into a flow of pairs, emitting once both have a value and again
 * whenever either changes.
 */
package app.checkin

import kotlinx.coroutines.flow.combine

class OrderTrackingFlowHolder(orderTrackingManager: OrderStateManager) {
    val orderTrackingFlow = combine(
        orderTrackingManager.orderFlow,
        orderTrackingManager.ottFlow
    ) { order, ott -> Pair(order, ott) }
}
