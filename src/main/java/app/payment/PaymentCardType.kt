package app.payment

/**
 * The network of a saved card (`Card.type`, JSON names as the enum names). The checkout and the
 * card views pick the card's icon from it, and AMEX numbers are masked in a 4-6 grouping instead
 * of 4-4-4.
 */
enum class PaymentCardType {
    VISA,
    MASTER_CARD,
    AMEX,
}
