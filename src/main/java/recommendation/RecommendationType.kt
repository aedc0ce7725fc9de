package recommendation

/**
 * What a product recommendation offers (the "type" of ProductRecommendation; read by name).
 * ProductRecommendationDialog shows each with its own title and analytics events: ADD puts the
 * recommended product in the basket beside the one that triggered it, REPLACE swaps the trigger
 * for it, and BOGOF offers it free with the trigger. The menu loads only the ADD ones into the
 * basket suggestions.
 */
enum class RecommendationType {
    ADD,
    REPLACE,
    BOGOF,
}
