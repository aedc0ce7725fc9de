package app.bill.journey

import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import io.reactivex.functions.Action

/**
 * R8 lambda group of the bill use case's actions; [kind] picks the branch.
 *  - 2: a claim of items (split by item) has ended, however it ended: the use case no longer
 *    tracks it (OrderFlowFunction 3 set it as selectedLocationSource when it started).
 */
class BillUseCaseAction(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val kind: Int,
) : Action {

    override fun run() {
        when (kind) {
            else -> useCase.selectedLocationSource = null
        }
    }
}
