package app.checkout.presenter

import android.view.View
import app.checkout3.ActionDispatcher

/**
 * The button of the "no items in the basket" dialog the pre-order checkout shows when its basket
 * became empty (kind 0): the basket is cleared and the ordering screen closes, back to where the
 * guest started the order.
 */
class EmptyBasketDialogListener(
    @JvmField val fragment: PreOrderCheckoutFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> ActionDispatcher(21).invoke(fragment)
        }
    }
}
