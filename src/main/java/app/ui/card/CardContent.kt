package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.payment.PaymentCardType
import com.dorvono.peppersdk.model.cards.Card

/**
 * Lays out the issued text, the masked number, the optional expiry labels, the card-type logo and
 * the EXPIRED badge in one constraint layout. Each view is bound to a reference created here.
 */
class CardContent(
    private val issuedText: String,
    private val cardType: PaymentCardType,
    private val card: Card,
    private val validThru: String?,
    private val cardLogo: Painter?
) {
    val content: @Composable ConstraintLayoutScope.() -> Unit = {
        val issuedRef = createRef()
        // spaceRef is later bound to the EXPIRED badge.
        val spaceRef = createRef()
        val numberRef = createRef()
        val labelRef = createRef()
        val expiryRef = createRef()
        val typeRef = createRef()
        val textColor = MaterialTheme.colorScheme.onPrimary
        val fontWeight = FontWeight.Bold

        Text(
            issuedText, Modifier.constrainAs(issuedRef, ConstraintAction.TOP_ANCHOR), textColor, 18.sp,
            fontWeight = fontWeight, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
        )

        // AMEX gets a shorter mask grouped four-six, and every other type gets four-four-four.
        // Both masks are combined with last4.
        val isAmex = cardType == PaymentCardType.AMEX
        val lastFour = card.last4
        val maskStr = if (isAmex) "**** ****** " + lastFour else "**** **** **** " + lastFour
        Text(
            maskStr, Modifier.constrainAs(numberRef, ConstraintAction.CENTER_ANCHOR), textColor, 22.sp,
            fontWeight = fontWeight, softWrap = false, maxLines = 1
        )

        if (validThru != null) {
            // LabelConstraint places the label under numberRef, and the expiry on the label's
            // baseline.
            Text("VALID TIL", Modifier.constrainAs(labelRef, LabelConstraint(numberRef, 0)), textColor, 12.sp, fontWeight = fontWeight)
            Text(validThru, Modifier.constrainAs(expiryRef, LabelConstraint(labelRef, 1)), textColor, 16.sp, fontWeight = fontWeight)
        }

        // The card-type logo appears only when one is given; it takes 17% of the width.
        if (cardLogo != null) {
            Image(
                cardLogo, cardType.toString(),
                Modifier.constrainAs(typeRef, ConstraintAction.BOTTOM_ANCHOR).fillMaxWidth(0.17f)
            )
        }

        if (card.isExpired) {
            val badgeModifier = Modifier
                .background(MaterialTheme.colorScheme.error, RoundedCornerShape(12.dp))
                .padding(8.dp, 4.dp)
            Text("EXPIRED", badgeModifier.constrainAs(spaceRef, ConstraintAction.EXPIRY_ANCHOR), fontSize = 16.sp)
        }
    }
}
