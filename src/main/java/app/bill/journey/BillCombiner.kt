package app.bill.journey

import app.disposal.Optional2
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel

/**
 * R8 lambda group of the bill use case's combined states (BillCheckoutViewModel pendingActionState
 * kind 0 and summaryState kind 1): each pairs the order that reached the pending step with the
 * current split selection (selectedTipSubject). The order already carries the server's pricing of
 * that selection (BillStepHandler 4 pushes the priced order before the plain one), so both give
 * the order itself; the selection is in the combine so that a new pick, or clearing it, emits the
 * order again. Their readers (FenroTecViewModel, BillPaymentPresenter, BillMapper 27,
 * MapperFunction 1) take the result as an OrderV4.
 */
class BillCombiner(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val kind: Int
) : (Any?, Any?) -> OrderV4 {

    override fun invoke(order: Any?, selection: Any?): OrderV4 {
        selection as Optional2<*>
        return when (kind) {
            // The order for the pending action (checkout of the selection).
            0 -> order as OrderV4
            // The order the summary and the split screens show.
            else -> order as OrderV4
        }
    }
}
