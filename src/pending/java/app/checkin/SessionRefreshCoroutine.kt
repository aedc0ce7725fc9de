package app.checkin

import kotlinx.coroutines.flow.collectLatest
// Collects the wrapped [ottFlow] with [OrderUpdateCoroutine].
suspend fun CheckInViewModel.refreshOrderState() {
    N.b_2(ottFlow, 2).collectLatest(OrderUpdateCoroutine(this, null))
}
