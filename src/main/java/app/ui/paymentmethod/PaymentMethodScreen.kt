package app.ui.paymentmethod

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutCardHelper
import app.payment.PaymentCardType
import app.ui.card.CardElevatedContent
import com.dorvono.peppersdk.model.cards.Card

/**
 * The saved payment method screen: the guest's card (tapping it offers to remove it; a PayPal
 * account shows its logo and email) and the button that adds a payment method, which reads "add a
 * new payment method" once one is saved.
 */
@Composable
fun PaymentMethodScreen(firstName: String?, fragment: RegisteredPaymentMethodFragment, cardState: State<Card?>) {
    val card = cardState.value
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (card != null) {
            // Tapping the saved method runs the remove flow (blocked while a tab is open).
            val remove = Modifier.fillMaxWidth().clickable { PaymentMethodTask(fragment, 2).invoke() }
            if (card.methodType == "PAYPAL") {
                ElevatedCard(remove) {
                    PaymentMethodContent(1, card).Content()
                }
            } else {
                ElevatedCard(remove) {
                    CardElevatedContent(
                        firstName.orEmpty(),
                        card.type ?: PaymentCardType.VISA,
                        card,
                        card.expires,
                        painterResource(CheckoutCardHelper.cardIcon(card)),
                    ).content(this)
                }
            }
        }
        Button({ PaymentMethodTask(fragment, 1).invoke() }, Modifier.fillMaxWidth()) {
            Box(Modifier.fillMaxWidth()) {
                if (card == null) PepperButtonContent.primary(this) else PepperButtonContent.secondary(this)
            }
        }
    }
}
