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

/** The parent line a child item (a meal part) belongs to; null for a top-level item. */
val com.dorvono.peppersdk.model.order.OrderV4Item.parentLineId: String? get() = parentReferenceId

/** The line id children of this item point to with their parentLineId. */
val com.dorvono.peppersdk.model.order.OrderV4Item.lineId: String? get() = referenceId

/** The item's unit price. */
val com.dorvono.peppersdk.model.order.OrderV4Item.price: Double get() = cost

/** The item's product name. */
val com.dorvono.peppersdk.model.order.OrderV4Item.name: String? get() = productName

/** The guests who claimed the item's units, one user id per claimed unit. */
val com.dorvono.peppersdk.model.order.OrderV4Item.userIds: List<String>? get() = claimedBy

/** A modifier option's unit price. */
val com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption.price: Double get() = cost

/** The tax added on top of a modifier option's price. */
val com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption.additionalPrice: Double get() = taxToAdd

/** Whether the payment was taken back (deleted on the order); it no longer pays for its items. */
val com.dorvono.peppersdk.model.order.OrderV4Payment.refunded: Boolean get() = isDeleted

/** The order's items that can be paid for: those not deleted. */
fun account.support.OrderCalculator.payableItems(items: List<OrderV4Item>?): List<OrderV4Item> =
    account.support.OrderCalculator.filterVisibleItems(items)

/** A product's modifier groups, the options its details screen offers. */
val menu.product.CustomisableProduct.options get() = modifiers
