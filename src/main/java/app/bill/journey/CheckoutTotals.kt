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

/**
 * The totals as the order calculator names them: [amount] is the cost, [taxes] the taxes to add,
 * [payment] what is already paid, [giftCard] the gift card's part, [total] what is to pay and
 * [balance] what the bill keeps owing after this payment.
 */
fun CheckoutTotals(
    amount: Double,
    discounts: Double?,
    charges: Double?,
    taxes: List<OrderTotals.TaxPart>?,
    payment: Double?,
    tip: Double,
    giftCard: Double?,
    subTotal: Double,
    total: Double,
    balance: Double,
): CheckoutTotals = CheckoutTotals(
    cost = amount, discounts = discounts, charges = charges, taxToAdd = taxes, payments = payment, tip = tip,
    giftCardPayment = giftCard, subTotal = subTotal, toPay = total, remainingBalance = balance,
)

/**
 * The totals as the pre-order checkout names them: [netAmount] is the cost, [taxTotal] the taxes
 * to add and [totalWithoutTip] the subtotal. [lineItemTaxes] are already part of the items' costs
 * and are not listed again. A pre-order pays in full, so nothing is already paid and nothing
 * stays owing.
 */
@Suppress("UNUSED_PARAMETER")
fun CheckoutTotals(
    netAmount: Double,
    discountTotal: Double?,
    chargeTotal: Double?,
    taxTotal: List<OrderTotals.TaxPart>?,
    lineItemTaxes: List<OrderTotals.TaxPart>?,
    tipTotal: Double,
    giftCardPayment: Double?,
    totalWithoutTip: Double,
    toPay: Double,
): CheckoutTotals = CheckoutTotals(
    cost = netAmount, discounts = discountTotal, charges = chargeTotal, taxToAdd = taxTotal, payments = null, tip = tipTotal,
    giftCardPayment = giftCardPayment, subTotal = totalWithoutTip, toPay = toPay, remainingBalance = null,
)
