package preorder

/**
 * Where the check of the basket against a freshly loaded menu stands (PreOrderUseCaseFunction
 * kinds 9, 22, 24, 25): lines whose product left the menu are dropped and the basket is sent
 * for a new calculation.
 */
enum class BasketValidationState {
    /** No check running (the start state, and again once a result was shown). */
    IDLE,
    /** The basket is being compared with the new menu. */
    IN_PROGRESS,
    /** Every line is still on the menu: nothing changed. */
    RESULT_NO_CHANGES,
    /** Lines were dropped and the recalculated basket arrived. */
    RESULT_CHANGED,
    /** Lines were dropped but the recalculation failed. */
    RESULT_ERROR
}
