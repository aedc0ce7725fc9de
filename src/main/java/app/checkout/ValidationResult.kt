package app.checkout

/**
 * Why the checkout's payment section is not ready to pay: [MissingPaymentMethod], [ExpiredCard]
 * or [PhoneNumberInvalid] with its reason (`CheckoutPresenter.validatePaymentMethod` checks in
 * that order; null there means valid). The checkout scrolls to the section at fault: the payment
 * details for the first two, the phone field, with the reason as its error, for the last.
 */
typealias ValidationResult = Marker

/** No payment method is chosen. */
object MissingPaymentMethod : Marker {
    override fun toString(): String = "MissingPaymentMethod"
}

/** The chosen saved card has expired. */
object ExpiredCard : Marker {
    override fun toString(): String = "ExpiredCard"
}
