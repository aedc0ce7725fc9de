package app.ui.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.payment.PaymentCardType
import com.dorvono.peppersdk.model.cards.Card

/**
 * The body of the elevated payment card: one constraint layout, full width with 16dp padding,
 * holding the views CardContent places.
 */
class CardElevatedContent(
    private val cardNumber: String,
    private val cardType: PaymentCardType,
    private val card: Card,
    private val validThru: String?,
    private val cardLogo: Painter?
) {
    val content: @Composable ColumnScope.() -> Unit = {
        ConstraintLayout(Modifier.fillMaxWidth().padding(16.dp)) {
            CardContent(cardNumber, cardType, card, validThru, cardLogo).content(this)
        }
    }
}
