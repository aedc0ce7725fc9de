package providers

/**
 * The tenant's loyalty scheme ("loyaltyProvider" of the tenant settings). It decides what the
 * loyalty barcode holds: the user's mobile number for POWA, the user id for EMARKETING, the award
 * or external loyalty id for COMTREX; SQUARE switches on Square loyalty.
 */
enum class LoyaltyProvider {
    SQUARE,
    POWA,
    EMARKETING,
    COMTREX,
    TIUMI,
    POSTCODE
}
