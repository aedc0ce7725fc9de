package loyalty

/**
 * What a loyalty balance counts (the "type" of LoyaltyBalanceResponse; read by name, POINTS when
 * absent).
 */
enum class LoyaltyBalanceType {
    POINTS,
}
