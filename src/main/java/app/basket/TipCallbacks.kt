package app.basket

import app.checkout.CheckoutTip
import com.dorvono.peppersdk.model.users.TipScheme

/**
 * Answers of the custom tip dialog (R8 group): [kind] picks the branch, [target] is the screen.
 *   0 - the amount the guest entered becomes the selected tip, as an absolute amount shown as
 *       [text].
 */
class TipCallbacks(@JvmField val kind: Int, @JvmField val target: Any?) : (Double, String) -> Unit {

    override fun invoke(amount: Double, text: String) {
        when (kind) {
            0 -> (target as BasketFragment<*, *, *>).getPresenter().setSelectedTip(CheckoutTip(amount, TipScheme.ABSOLUTE, text))
            else -> throw IllegalArgumentException("TipCallbacks kind $kind")
        }
    }
}
