package app.order

import app.bill.journey.BillSelection
import app.disposal.Optional2
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError

/**
 * Error step of applying a selection to the bill (BillCheckoutViewModel.completePayment; it was
 * branch 7 of the merged OrderFlowFunction): the selection from before ([previous], null for none)
 * is put back and the failure is reported with its own message, or the tip payment failure text.
 */
class TipFailureRestorer(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val previous: BillSelection?,
) : (Any?) -> Any? {

    override fun invoke(error: Any?): Any? {
        val throwable = error as Throwable
        useCase.selectedTipSubject.onNext(Optional2(previous))
        useCase.checkoutSubject.onNext(JourneyError.GeneralError(throwable.message ?: useCase.resourceManager.getString(R.string.tip_payment_failure_error_message), throwable))
        return Unit
    }
}
