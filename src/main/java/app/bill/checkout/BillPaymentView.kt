package app.bill.checkout

import app.base.BaseFragmentContract
import app.checkout.OrderInfo

/** What the bill's payment presenter (BillPaymentPresenter) asks of its screen. */
interface BillPaymentView : BaseFragmentContract {

    /** The payment went through: [result] is what was paid. */
    fun showPaymentResult(result: OrderInfo)

    /** A payment failure the guest has to read before going on (an overpayment, say). */
    fun showDialog(error: Throwable)
}
