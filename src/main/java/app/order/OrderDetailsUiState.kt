package app.order

import app.order.details.OrderDetailsItem
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4

/**
 * One state of the order details screen as OrderViewModel combines it: the order, its venue as
 * loaded for the order's location id, the venue chosen on the screen, and the two row lists
 * (OrderSummaryCollector 0 gives the ordered items, 1 the totals and payments).
 */
class OrderDetailsUiState(
    val order: OrderV4?,
    val location: Location?,
    val selectedLocation: Location?,
    items: Any?,
    payments: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    val items: List<OrderDetailsItem> = (items as List<OrderDetailsItem>?).orEmpty()

    @Suppress("UNCHECKED_CAST")
    val payments: List<OrderDetailsItem> = (payments as List<OrderDetailsItem>?).orEmpty()

    /** The number in the screen's title: the order's id. */
    val orderNumber: String?
        get() = order?.orderId
}
