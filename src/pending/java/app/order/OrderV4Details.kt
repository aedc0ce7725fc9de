package app.order

import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.order.OrderTimeSlot
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item

/*
 * The order's fields under the names the order details screen reads them by.
 */

/** How the order was placed (pre-order, tab, to the table, ...): the order's scenario. */
val OrderV4.orderOption: ordering.OrderOption get() = scenario

/** The table (delivery location) the order is brought to; null when it has none. */
val OrderV4.tableNumber: String? get() = deliveryLocation

/** The pick-up slot of a pre-order; null when the order has none. */
val OrderV4.timeSlot: OrderTimeSlot? get() = orderTimeSlot

/** The order's items; null when the order has none. */
val OrderV4.items: List<OrderV4Item>? get() = orderItems

/** Whether a receipt may be sent for an order billed to the user (a config flag). */
fun ConfigDataManager.isReceiptUserBilledEnabled(): Boolean = isReceiptUserBilledEnabled

/** Whether a receipt may be sent for a completed order (a config flag). */
fun ConfigDataManager.isOrderCompletedReceiptEnabled(): Boolean = isOrderCompletedReceiptEnabled
