package app.bill.ui

import ordering.OrderOption
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.functions.Consumer

/**
 * R8 lambda group of the consumers [BillViewModel] subscribes with itself as owner; [kind] picks
 * the branch.
 *  - 1: each order the bill use case takes in (stepEvents): a tab that is no longer open was closed
 *    by someone else while this guest's session goes on, so closeSignal completes and the bill
 *    shows the "tab already closed" dialog (BillMainLambda 1). BillViewModel stops this
 *    subscription once the guest's own session ends (paid or left), so a tab the guest closed
 *    does not show it.
 */
class BillViewModelConsumer(
    @JvmField val viewModel: BillViewModel,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                val order = value as OrderV4
                if (order.scenario == OrderOption.TAB && !order.isOpen) {
                    viewModel.closeSignal.onComplete()
                }
            }
            else -> throw IllegalStateException("BillViewModelConsumer kind $kind has no branch")
        }
    }
}
