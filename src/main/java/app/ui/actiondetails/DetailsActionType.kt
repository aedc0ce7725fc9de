package app.ui.actiondetails

import model.ActionType

/**
 * The kinds of history entry the details screen words differently, as the action types the
 * backend records: a bill paid through the app, a purchase paid with a card or PayPal, and points
 * earned.
 */
object DetailsActionType {
    @JvmField val PEPPER_PAY_BILL = ActionType.TYPE_ORDER_USER_BILLED
    @JvmField val PEPPER_PAY_PURCHASE = ActionType.TYPE_PURCHASE
    @JvmField val EARN_POINTS = ActionType.TYPE_LOYALTY_EARNED
}
