package app.checkout

/**
 * A way to pay at checkout: a saved [PaymentCard], [GooglePayPayment] or, for an order with
 * nothing to pay, [FreePayment]. The checkout lists them (`PaymentOptionsBuilder`), picks the
 * preferred one (`CheckoutPresenter.pickPaymentMethod`) and keeps them across recreation, so
 * each is parcelable.
 */
typealias PaymentMethodModel = ParcelableModel

/** The checkout's payment-option list and selection use the same models. */
typealias PaymentOption = ParcelableModel
