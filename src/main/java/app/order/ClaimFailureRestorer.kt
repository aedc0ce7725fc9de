package app.order

import com.dorvono.peppersdk.model.error.ClaimError
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError

/**
 * Error step of a claim on the bill (OrderActionFunction; it was branch 4 of the merged
 * OrderFlowFunction). A ClaimError carries its own order, which replaces the current one, and is
 * reported as an unclaimed basket. Any other error restores [order] (the bill before the claim)
 * and is reported with its own message, or the general failure text.
 */
class ClaimFailureRestorer(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val order: OrderV4,
) : (Any?) -> Any? {

    override fun invoke(error: Any?): Any? {
        if (error is ClaimError) {
            useCase.orderSubject.onNext(error.order)
            useCase.checkoutSubject.onNext(JourneyError.GeneralError(useCase.resourceManager.getString(R.string.error_tender_order_unclaimed_basket), error))
        } else {
            val throwable = error as Throwable
            useCase.orderSubject.onNext(order)
            useCase.checkoutSubject.onNext(JourneyError.GeneralError(throwable.message ?: useCase.resourceManager.getString(R.string.error_general_failed), throwable))
        }
        return Unit
    }
}
