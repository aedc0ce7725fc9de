package app.bill.journey

import com.dorvono.peppersdk.model.order.OrderTotals

/**
 * The nullable parts may be absent, while cost, tip, subTotal and toPay are always set.
 */
data class CheckoutTotals(
    val cost: Double,
    val discounts: Double?,
    val charges: Double?,
    val taxToAdd: List<OrderTotals.TaxPart>?,
    val payments: Double?,
    val tip: Double,
    val giftCardPayment: Double?,
    val subTotal: Double,
    val toPay: Double,
    val remainingBalance: Double?
)
