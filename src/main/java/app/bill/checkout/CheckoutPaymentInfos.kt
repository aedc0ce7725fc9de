package app.bill.checkout

import app.checkout.CheckoutPaymentInfo

/**
 * A row of the bill's payment summary ([PaymentSummaryBuilder]): [title] and [price], shown as a
 * total row when [isTotal].
 */
fun CheckoutPaymentInfo(title: String, price: Double, isTotal: Boolean = false): CheckoutPaymentInfo =
    CheckoutPaymentInfo(title = title, price = price, important = isTotal)
