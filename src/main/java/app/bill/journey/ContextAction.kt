package app.bill.journey

import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

/**
 * R8 lambda group of the bill journey's completion actions: [kind] picks the branch and [target]
 * is the owner the branch casts to.
 *  - 1: BillCheckoutViewModel.pollOperationResult, once the user has left the tab: the bill
 *    session of this user is over, so sessionEndedSubject completes (as it does when the order
 *    completes, BillStepHandler 18 and 20) and the screens watching it close.
 *  - 2: BillViewModel, when the guest's bill session ends: [target] is the subscription to the
 *    orders the bill takes in (BillViewModelConsumer 1), which stops, so a tab this guest closed
 *    or left is not reported as "closed by someone else".
 */
class ContextAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Action {

    override fun run() {
        when (kind) {
            1 -> (target as BillCheckoutViewModel).sessionEndedSubject.onComplete()
            2 -> (target as Disposable).dispose()
            else -> throw IllegalStateException("ContextAction kind $kind has no action")
        }
    }
}
