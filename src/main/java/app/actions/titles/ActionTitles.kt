/*
 * Picks a history entry's title string from its action type with a single when: types are grouped,
 * so purchases, top-ups, redemptions and every order stage share the payment title, and any type
 * not listed falls to the other title.
 */
package app.actions.titles

import com.dorvono.peppersdk.model.events.Action
import com.elnono.tenants.tenantname.R
import model.ActionType

/** The title of a history entry and of its details screen, by the kind of action it records. */
object ActionTitles {
    /**
     * Static, so Java callers reach it as ActionTitles.titleRes.
     */
    @JvmStatic
    fun titleRes(action: Action): Int = when (action.type) {
        // Adding and removing a card share one title, so the title alone does not say which
        // happened.
        ActionType.TYPE_CARD_ADDED, ActionType.TYPE_CARD_REMOVED -> R.string.transaction_card
        ActionType.TYPE_PURCHASE, ActionType.TYPE_TOPUP, ActionType.TYPE_ORDER_CREATED, ActionType.TYPE_REDEMPTION,
        ActionType.TYPE_ORDER_COMPLETED, ActionType.TYPE_ORDER_CANCELLED, ActionType.TYPE_ORDER_USER_BILLED -> R.string.transaction_payment
        ActionType.TYPE_REFUND -> R.string.transaction_refund
        ActionType.TYPE_LOYALTY_EARNED, ActionType.TYPE_LOYALTY_BURNED, ActionType.TYPE_LOYALTY_ADJUSTED -> R.string.transaction_points
        // A top-up refund gets the top-up title, not the refund title that TYPE_REFUND gets.
        ActionType.TYPE_TOPUP_REFUND -> R.string.transaction_top_up
        ActionType.TYPE_DONATION -> R.string.transaction_donation
        ActionType.TYPE_SIGN_UP, ActionType.TYPE_REFERRAL, ActionType.TYPE_LOGIN, ActionType.TYPE_LOGOUT -> R.string.transaction_account
        ActionType.TYPE_VOUCHER_REDEEMED -> R.string.transaction_voucher
        ActionType.TYPE_BADGE_AWARDED, ActionType.TYPE_BADGE_EXPIRED -> R.string.transaction_badge
        else -> R.string.transaction_other
    }
}
