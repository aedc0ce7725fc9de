package payment

/**
 * The card payment gateway a tenant uses: the app's default_payment_provider resource, and the
 * "cardType" of card and client-token requests. Each has its own settings block in the tenant
 * settings, whose isProduction says whether real payments are taken.
 */
enum class PaymentProvider {
    JUDOPAY,
    STRIPE,
    SQUARE,
    BRAINTREE,
    WORLDPAY
}
