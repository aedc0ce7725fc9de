package app.order

import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.order.OrderV4
import ordering.OrderOption

/** Decisions of the order details screen (OrderDetailBuilder). */
object OrderDetailHelper {

    /**
     * Whether [order] is shown as an active order (its delivery texts, directions) rather than an
     * archived one (its date, table and slot): an open order is active, and so is a pre-order whose
     * time slot (where the tenant uses time slots, [config]) has not ended yet.
     */
    @JvmStatic
    fun isSelectable(order: OrderV4, config: ConfigDataManager): Boolean {
        if (order.isOpen) return true
        val slot = order.timeSlot ?: return false
        return order.orderOption == OrderOption.PREORDER && config.isTimeslotsEnabled && slot.end.time > System.currentTimeMillis()
    }
}
