package app.bill.ui

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import io.reactivex.functions.Action

/**
 * R8 lambda group of the bill model's completion steps (BillMainClickListener); [kind] picks the
 * step.
 *  - 0: the guest closed the empty tab, so the bill screen closes.
 *  - 2: the guest left another guest's tab, so the bill screen closes.
 */
class BillViewModelAction(
    @JvmField val viewModel: BillViewModel,
    @JvmField val kind: Int,
) : Action {

    override fun run() {
        when (kind) {
            0, 2 -> viewModel.dispatch { view: Any? -> (view as BillMainActivity).finish() }
            else -> throw IllegalStateException("BillViewModelAction kind $kind has no branch")
        }
    }
}
