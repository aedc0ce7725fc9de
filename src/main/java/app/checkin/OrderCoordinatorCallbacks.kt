package app.checkin

import app.actions.OrderCoordinator

/**
 * Kind 18 (the marketing dialog's accept button, DialogDismissAction kind 1): once the
 * notification permission was asked for, the user's marketing opt-in is saved.
 */
class OrderCoordinatorCallbacks(private val coordinator: OrderCoordinator, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        coordinator.onMarketingOptIn()
        return Unit
    }
}
