package app.checkin

// Collects the wrapped [ottFlow] with [OrderUpdateCoroutine].
suspend fun CheckInViewModel.refreshOrderState() {
    ge.q.i(N.b_2(ottFlow, 2), OrderUpdateCoroutine(this, null))
}
