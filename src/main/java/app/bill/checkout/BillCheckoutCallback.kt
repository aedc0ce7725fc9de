/*
 * Routes one callback value to a BillPaymentPresenter by callbackCode: 1 handles a finished order,
 * 2 a payment error, and 0 and any other code show errors with fixed resource ids.
 */
package app.bill.checkout

import app.checkout.OrderInfo

class BillCheckoutCallback(
    private val fragment: BillPaymentPresenter,
    private val callbackCode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callbackCode) {
            1 -> fragment.handlePaymentSuccess(p1 as OrderInfo)
            2 -> fragment.handlePaymentError(p1 as Throwable)
            0 -> fragment.parentPresenter.onError(p1 as Throwable, 2131952346)
            else -> fragment.showError(p1 as Throwable, 2131952370)
        }
    }
}
