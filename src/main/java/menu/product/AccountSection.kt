package menu.product

/**
 * A row of the account screen's section list: what it opens ([type]), its [title], and whether it
 * can be tapped ([enabled]; a disabled row keeps the plain text colour and ignores taps).
 */
data class AccountSection(
    val type: Type,
    val title: String,
    val enabled: Boolean,
) {
    /**
     * What a section opens. AccountCallback dispatches on the ordinal, so the order is fixed: the
     * profile details, the order history, the saved payment methods, signing out, the preferences;
     * then the signed-out row telling what signing up brings, which opens nothing.
     */
    enum class Type {
        DETAILS,
        HISTORY,
        PAYMENT_METHODS,
        LOGOUT,
        PREFERENCES,
        SIGN_UP_BENEFITS,
    }
}
