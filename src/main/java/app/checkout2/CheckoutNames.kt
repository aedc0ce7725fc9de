package app.checkout2

/**
 * The checkout presenter's name for [PaymentOptionsBuilder]: case 0 builds the phone number state
 * of the selected payment method, any other case the list of payment methods on offer.
 */
typealias CheckoutCombiner = PaymentOptionsBuilder
