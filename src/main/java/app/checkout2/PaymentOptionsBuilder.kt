/*
 * Combines three latest stream values for the checkout presenter. caseId 0 builds the phone-number
 * state, and any other caseId builds the list of payment options to offer. The options branch
 * reads the selected card through the presenter's storageHelper and formats it with its
 * checkoutHelper.
 */
package app.checkout2

import app.disposal.Optional2
import app.checkout.FreePayment
import app.checkout.GooglePayPayment
import app.checkout.PaymentCard
import app.checkout.PaymentMethodModel as PaymentSelection
import com.dorvono.peppersdk.model.cards.Card

class PaymentOptionsBuilder(val owner: CheckoutPresenter, val caseId: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseId) {
            0 -> {
                val selection = p1 as Optional2<*>
                val phoneNumber = p2 as String
                val shouldCapturePhoneNumber = p3 as Boolean
                // An empty selection passes null to createPhoneNumberState, and the result is
                // re-wrapped in Optional2.
                return Optional2(owner.createPhoneNumberState(selection.value as PaymentSelection?, phoneNumber, shouldCapturePhoneNumber))
            }
            else -> {
                val gpayAvailable = p1 as Boolean
                val cardAvailable = p2 as Boolean
                val free = p3 as Boolean
                // A free order overrides the other flags and offers only FreePayment. Otherwise
                // Google Pay comes first, then the card, and if both flags are false the list is
                // empty.
                if (free) return listOf(FreePayment) else return mutableListOf<Any>().apply {
                    if (gpayAvailable) {
                        add(GooglePayPayment)
                    }
                    if (cardAvailable) {
                        val selectedCard: Card? = owner.storageHelper.selectedCard()
                        val iconRes = owner.checkoutHelper.cardIconRes(selectedCard)
                        val label = owner.checkoutHelper.cardLabel(selectedCard)
                        // With no selected card, the helpers receive null and the expired flag
                        // defaults to false.
                        add(PaymentCard(label, iconRes, selectedCard?.isExpired ?: false))
                    }
                }
            }
        }
    }
}
