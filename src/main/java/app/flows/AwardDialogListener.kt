package app.flows

import android.view.View
import app.basket.BasketFragment
import app.checkout.screen.CheckoutScreen

/**
 * The OK button of the "award no longer available" dialog that the checkout shows when paying
 * fails because of an award (MenuItemActionFunction kind 0): the award the error names
 * ([awardId], shown as [awardTitle]) is taken off the order when it is the one applied, so the
 * guest can pay without it.
 */
class AwardDialogListener(
    @JvmField val screen: CheckoutScreen,
    @JvmField val awardId: String?,
    @JvmField val awardTitle: String?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val presenter = (screen as BasketFragment<*, *, *>).presenter
        if (presenter.selectedAward.value?.value?.awardId == awardId) {
            presenter.onAwardSelected(null)
        }
    }
}
