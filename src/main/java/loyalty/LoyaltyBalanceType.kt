package loyalty

/**
 * What a loyalty balance counts (the "type" of LoyaltyBalanceResponse; read by name, POINTS when
 * absent).
 */
enum class LoyaltyBalanceType {
    POINTS,

    /** An amount of money in major units (12.5 is 12.50 in the tenant's currency). */
    CURRENCY,

    /** An amount of money in minor units (1250 is 12.50). */
    CURRENCY_MINOR,
}
