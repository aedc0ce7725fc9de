package app.order

import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError

/**
 * Error step of applying a gift card to the bill (BillStepHandler 7; it was branch 2 of the merged
 * OrderFlowFunction): only a zero-balance error adds [giftCardId] to the guest's gift card
 * suggestion history. Other errors are ignored here.
 */
class GiftCardZeroBalanceRecorder(
    @JvmField val useCase: BillCheckoutViewModel,
    @JvmField val giftCardId: String,
) : (Any?) -> Any? {

    override fun invoke(error: Any?): Any? {
        if (error is JourneyError.GiftCardZeroBalanceError) {
            useCase.giftCardSuggestionsManager.get().addToHistory(giftCardId)
        }
        return Unit
    }
}
