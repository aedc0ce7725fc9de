package app.bill.checkout

/**
 * The payment screens' presenter base ([app.checkout2.CheckoutPresenter]: tip, Google Pay, stored
 * card, gift card suggestions and review prompt) under the name the bill's payment presenter
 * extends it by.
 */
typealias BasePaymentPresenter = app.checkout2.CheckoutPresenter

/** The tip the guest has chosen by default, which the payment screen starts with. */
fun app.checkin.TipManager.currentTipAmount(): Double = getSelectedTipValue()
