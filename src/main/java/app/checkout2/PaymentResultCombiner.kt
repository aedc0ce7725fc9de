package app.checkout2

import app.checkout.CheckoutTip
import app.disposal.Optional2

/**
 * Combines the checkout's state when a payment went through (kind 0): the selected tip, the payment
 * method, whether tipping is hidden because nothing is left to pay and whether the guest switched
 * tipping on. The result pairs the tip that was paid (null when tipping was off or hidden) with the
 * payment method used, for saving the default tip and tracking the method.
 */
class PaymentResultCombiner(@JvmField val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(selectedTip: Any?, paymentMethod: Any?, tippingHidden: Any?, tippingEnabled: Any?): Any? {
        return when (kind) {
            else -> {
                val tip = (selectedTip as Optional2<*>).value as CheckoutTip?
                val method = (paymentMethod as Optional2<*>).value
                val tipPaid = if (tippingEnabled as Boolean && !(tippingHidden as Boolean)) tip else null
                Pair(tipPaid, method)
            }
        }
    }
}
