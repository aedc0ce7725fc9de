package app.checkin

import kotlinx.coroutines.CoroutineScope

/** The order-tracking jobs name OrderStateManager by its view-model name. */
typealias CheckInViewModel = OrderStateManager

/** OrderStateManager's first job: keeps the current OTT order in step with ottFlow. */
class SessionRefreshCoroutine(private val owner: OrderStateManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshOrderState()
    }
}
