package app.bill.journey

import account.support.OrderCalculator
import com.dorvono.peppersdk.model.order.OrderV4

/*
 * The order calculator's checks under the names the bill use case's steps (BillStepHandler) call
 * them by.
 */

/**
 * Whether the signed-in guest is still on [order]: an open tab or table order that lists them and
 * that they have not left. Once this turns false the guest's bill session is over.
 */
fun OrderCalculator.isComplete(order: OrderV4): Boolean = isEligibleForDisplay(order)

/** The display lines of [order] (items, adjustments, tips, payments) the checkout summary lists. */
fun OrderCalculator.checkOrder(order: OrderV4) = buildLines(order)
