package app.preorder

import com.dorvono.peppersdk.model.order.OrderRequestItem
import com.dorvono.peppersdk.model.order.OrderV4
import java.util.Date

/**
 * The last basket calculation the pre-order journey got from the server, kept so an unchanged
 * basket is not sent again: OrderFetcher (kind 0) reuses [cachedResult] for five minutes after
 * [cachedAt] while the lines ([cachedItems]) and the slot ([slotStart]..[slotEnd]) are the same.
 * OrderFlowFunction (kind 13) records one after each calculation.
 */
class PreOrderSnapshot(
    val cachedItems: List<OrderRequestItem>,
    val slotStart: Date?,
    val slotEnd: Date?,
    /** When the calculation arrived, in epoch milliseconds. */
    val cachedAt: Long,
    val cachedResult: OrderV4
)
