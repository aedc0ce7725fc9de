package model

/**
 * What a user's account action ([com.dorvono.peppersdk.model.events.Action]) records: the
 * `type` of each entry of the activity history.
 *
 * The names are sent as they are in the comma-separated `types` filter of the actions query
 * (see `ActionsLoader`), so they are also the values the backend returns.
 *
 * The order matters to `app.history.ActionSwitchMap`, whose slots 13 and 22 are the two order
 * types that open the order's details from the history list.
 */
enum class ActionType {
    TYPE_USER_CREATED,
    TYPE_USER_ACTIVATED,
    TYPE_SIGN_UP,
    TYPE_LOGIN,
    TYPE_LOGOUT,
    TYPE_REFERRAL,
    TYPE_REFERRAL_CLAIMED_REFEREE,
    TYPE_REFERRAL_CLAIMED_REFERER,
    TYPE_CHECK_IN,
    TYPE_CREDENTIAL_ADDED,
    TYPE_PURCHASE,
    TYPE_TOPUP,
    TYPE_ORDER_CREATED,
    /** A closed order: paid and finished. */
    TYPE_ORDER_COMPLETED,
    TYPE_ORDER_CANCELLED,
    TYPE_ORDER_PAYMENT_REFUNDED,
    TYPE_REDEMPTION,
    TYPE_REFUND,
    TYPE_TOPUP_REFUND,
    TYPE_DONATION,
    TYPE_REWARD_EARNED,
    TYPE_REDEEM_PERK,
    /** An order billed to the user and still open. */
    TYPE_ORDER_USER_BILLED,
    TYPE_LOYALTY_EARNED,
    TYPE_LOYALTY_BURNED,
    TYPE_LOYALTY_ADJUSTED,
    TYPE_VOUCHER_REDEEMED,
    TYPE_BADGE_AWARDED,
    TYPE_BADGE_EXPIRED,
    TYPE_CARD_ADDED,
    TYPE_CARD_REMOVED,
    TYPE_CARD_CREATED,
    TYPE_CARD_DELETED;

    companion object {
        /** The order screens' name for [TYPE_ORDER_USER_BILLED]. */
        @JvmField val USER_BILLED = TYPE_ORDER_USER_BILLED

        /** The order screens' name for [TYPE_ORDER_COMPLETED]. */
        @JvmField val ORDER_COMPLETED = TYPE_ORDER_COMPLETED
    }
}
