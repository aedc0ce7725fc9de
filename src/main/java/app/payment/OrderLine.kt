package app.payment

import com.dorvono.peppersdk.model.order.OrderUser

/**
 * One display line of an order or bill, as OrderCalculator.buildLines builds it: an item (with its
 * modifiers as [children]), a tip, an adjustment (award or charge) or a payment already made
 * (negated [amount]). Bill totals, splitting and the order views read these lines.
 */
data class OrderLine(
    val key: String,
    val title: String?,
    val amount: Double,
    val currencyCode: String?,
    val quantity: Int,
    val type: LineKind,
    /** The order user the tip or payment belongs to. */
    val user: OrderUser? = null,
    /** The award an award adjustment comes from. */
    val awardId: String? = null,
    /** An item's modifier options, grouped by option with their counts. */
    val children: List<OrderLine>? = null,
) {
    /** The bill screens' name for [key]. */
    val id: String get() = key

    /** The bill screens' name for [title]; blank when the line has none. */
    val name: String get() = title ?: ""

    /** The bill screens' name for [amount]: the price of one unit. */
    val price: Double get() = amount

    /** The bill screens' name for [quantity]. */
    val count: Int get() = quantity

    /** The bill screens' name for [type]. */
    val kind: LineKind get() = type

    /** The bill screens' name for [children]. */
    val modifiers: List<OrderLine>? get() = children
}
