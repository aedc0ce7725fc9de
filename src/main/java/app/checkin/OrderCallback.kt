package app.checkin

import app.actions.OrderCoordinator
import app.basket2.OrderingUIFocusAction as ScreenFragment
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.functions.Consumer

/**
 * Kind 14 (OrderCoordinator.refreshOrder): the venue found or picked for a pre-order; the
 * pre-order is opened there, in [orderContext] when the journey has one.
 */
class OrderCallback(
    private val coordinator: OrderCoordinator,
    private val kind: Int,
    private val orderContext: ScreenFragment?,
) : Consumer<Any> {
    override fun accept(value: Any) {
        coordinator.refreshOrder(value as Location, null, orderContext)
    }
}
