package app.checkout

/**
 * Payment section of a transaction
 * @param title text in the section
 * @param price cost of the section
 * @param important displays title and cost in bold type
 *
 * @see PaymentInfoAdapter
 */
data class CheckoutPaymentInfo(
    val title: String,
    val price: Double,
    val important: Boolean
)
