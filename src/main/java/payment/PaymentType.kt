package payment

/**
 * How one payment of an order was made (the "type" of an order's payment; read by name, OTHER when
 * absent). The app pays with the saved card (CARD_ON_FILE) and gift cards (GIFT_CARD); payments
 * made with a Google Pay wallet come back as GOOGLE_PAY.
 */
enum class PaymentType {
    CARD_ON_FILE,
    GIFT_CARD,
    GOOGLE_PAY,
    OTHER,
}
