package app.orderutil

import com.dorvono.peppersdk.model.order.OrderV4

/**
 * Checks on an order as the bill screens keep it.
 */
object OrderChecks {

    /**
     * Whether [userId] is the guest who owns [order] (its primary user): only such orders are kept
     * in storage. No order or no signed-in user gives false.
     */
    @JvmStatic
    fun isOwnedBy(order: OrderV4?, userId: String?): Boolean =
        order != null && userId != null && order.primaryUserId == userId
}
