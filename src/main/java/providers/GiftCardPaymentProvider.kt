package providers

/**
 * The gift card scheme a tenant takes payment with ("giftCardPaymentProvider" of the tenant
 * settings; the enum is read by name). Null means gift cards are not configured. Its name is the
 * "provider" of the gift card lookup and of the GIFT_CARD order payment block. The code names no
 * value of its own: it only passes the configured one on, so the one value here is the tenant's
 * own stored-value scheme, whose balance the backend looks up.
 */
enum class GiftCardPaymentProvider {
    STORED_VALUE,
}
