package app.bill.journey

import app.checkout.CheckoutAward
import app.disposal.Optional2

/**
 * What the bill's checkout preview is priced for (BillStepHandler 3): the order, the award chosen
 * as a discount and how the guest splits the bill, as the use case's buildPaymentStatusSingle
 * combines them (MenuStateCombiner 12). An empty or absent optional means none is chosen.
 */
class AwardSelection(
    val orderId: String,
    awardOptional: Optional2<*>?,
    selectionOptional: Optional2<*>?,
) {
    val award: CheckoutAward? = awardOptional?.value as CheckoutAward?
    val selection: BillSelection? = selectionOptional?.value as BillSelection?
}
