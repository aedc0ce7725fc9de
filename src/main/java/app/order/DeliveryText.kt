package app.order

import account.support.UrlAndDateUtils as DateTimeUtils
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.text.NamedValue
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.R
import ordering.OrderOption

/**
 * The texts of an active order's header on the order details screen (OrderDetailBuilder): where the
 * order goes ([describe]) and when ([describeSecondary]). Null where the order has nothing to say.
 */
object DeliveryText {

    /**
     * Where the order goes: the table ("Table 12") for an order to or at a table and a tab with a
     * table, "Collection" for a pre-order; null otherwise.
     */
    @JvmStatic
    fun describe(order: OrderV4, resources: ResourceManager): String? = when (order.orderOption) {
        OrderOption.PREORDER -> resources.getString(R.string.collection)
        OrderOption.TABLE, OrderOption.ORDER_TO_TABLE, OrderOption.TAB ->
            order.tableNumber?.let { resources.getString(R.string.table_number_title, NamedValue("tableNumber", it)) }
        else -> null
    }

    /**
     * When the order is ready: a pre-order's time slot ("12:00 – 12:15") when the tenant uses time
     * slots and the order has one; null otherwise.
     */
    @JvmStatic
    fun describeSecondary(order: OrderV4, resources: ResourceManager, config: ConfigDataManager): String? {
        val slot = order.timeSlot ?: return null
        if (order.orderOption != OrderOption.PREORDER || !config.isTimeslotsEnabled) return null
        return resources.getString(
            R.string.time_range,
            NamedValue("startTime", DateTimeUtils.formatTime(slot.start, false)),
            NamedValue("endTime", DateTimeUtils.formatTime(slot.end, false))
        )
    }
}
