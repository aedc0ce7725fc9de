package app.fenrotec

import app.basket2.BillMainCallback
import app.bill.ui.BillViewModel
import io.reactivex.functions.Action

/**
 * R8 lambda group of the split-by-item presenter's completions: kind 0 ends one claim (the count
 * of claims in flight, which drives the loading state, goes down, never below 0); any other kind
 * follows a submitted selection, as the split by shares does: the bill screen moves on to checkout.
 */
class BillPresenterAction(
    @JvmField val presenter: BillPresenter,
    @JvmField val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val count = presenter.countSubject.value ?: 0
                presenter.countSubject.onNext(maxOf(0, count - 1))
            }
            else -> (presenter.parentPresenter as BillViewModel).dispatch(BillMainCallback(12))
        }
    }
}
