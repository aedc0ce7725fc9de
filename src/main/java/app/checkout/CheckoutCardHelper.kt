package app.checkout

import app.checkin.TipManager
import app.disposal.DisposableSlot
import app.payment.PaymentCardType
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.cards.Card
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Wrapper for all the business logic involved with payment and tip selection cards
 */
class CheckoutCardHelper(
    private val sdkHelper: AppRepository,
    private val storageHelper: PepperPreferences,
    val tipManager: TipManager
) {

    private var updateTipDisposable: Disposable? by DisposableSlot(CompositeDisposable())

    /** The checkout callbacks' name for the running save of the default tip; a new one replaces it. */
    var tipDisposable: Disposable?
        get() = updateTipDisposable
        set(value) {
            updateTipDisposable = value
        }

    /** Where the checkout remembers the payment method last paid with (the preferred one next time). */
    val tracker: PepperPreferences get() = storageHelper

    /** Where the checkout saves the guest's default tip. */
    val tipRepository: AppRepository get() = sdkHelper

    /** The payment options' name for [cardIconRes]: the icon of [card]. */
    @JvmName("cardIconResOf")
    fun cardIconRes(card: Card?): Int = card.cardIconRes()

    /** The basket screen's name for [cardIconRes]: the icon of [card]. */
    @JvmName("cardIconFor")
    fun cardIcon(card: Card?): Int = card.cardIconRes()

    /** The payment options' name for [cardLabel]: the masked number of [card]. */
    @JvmName("cardLabelOfCard")
    fun cardLabel(card: Card?): String = card.cardLabel()

    /**
     * For a CARD with last4 "1234", cardLabel gives three masked groups of four followed by
     * "1234". PAYPAL gives "PayPal".
     */
    companion object {
        // Returns the icon resource for the payment method and card type
        @JvmStatic
        fun Card?.cardIconRes() =
            when (this?.methodType) {
                "CARD" ->
                    when (this?.type) {
                        // A null card or unknown method gets the generic white card icon, as do
                        // unlisted CARD types.
                        PaymentCardType.VISA ->
                            R.drawable.ic_card_visa
                        PaymentCardType.MASTER_CARD ->
                            R.drawable.ic_card_mastercard
                        PaymentCardType.AMEX ->
                            R.drawable.ic_card_amex
                        else ->
                            R.drawable.ic_white_card
                    }
                "PAYPAL" ->
                    R.drawable.ic_card_paypal
                else ->
                    R.drawable.ic_white_card
            }

        // Returns the masked number label for the payment method
        @JvmStatic
        fun Card?.cardLabel() =
            when {
                (this?.methodType == "CARD") ->
                    "\u2217\u2217\u2217\u2217 \u2217\u2217\u2217\u2217 \u2217\u2217\u2217\u2217 " + this?.last4
                (this?.methodType == "PAYPAL") ->
                    "PayPal"
                else ->
                    "N/A"
            }

        /** The card callbacks' name for [cardIconRes]. */
        @JvmStatic
        @JvmName("cardIconOf")
        fun cardIcon(card: Card?): Int = card.cardIconRes()

        /** The card callbacks' name for [cardLabel]. */
        @JvmStatic
        @JvmName("cardLabelOf")
        fun cardLabel(card: Card?): String = card.cardLabel()
    }
}
