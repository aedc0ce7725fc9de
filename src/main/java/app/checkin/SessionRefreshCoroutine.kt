package app.checkin

import kotlinx.coroutines.flow.collectLatest
// Collects the wrapped [ottFlow] with [OrderUpdateCoroutine].
suspend fun CheckInViewModel.refreshOrderState() {
    FlowTransform(ottFlow, 2).collectLatest(SuspendValueBlock(OrderUpdateCoroutine(this, null)))
}
