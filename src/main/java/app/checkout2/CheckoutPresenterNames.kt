package app.checkout2

import android.content.SharedPreferences
import app.checkin.GiftCardHistory
import app.checkin.ReviewManager
import com.dorvono.peppersdk.model.order.OrderV4Payment
import com.dorvono.peppersdk.model.users.User

// The names the checkout presenter uses for what the user, review, gift card and payment models
// keep under other names.

/** The phone the checkout starts from: the one last used to order, else the account's mobile. */
val User.phone: String? get() = phoneNumberLastUsedToOrder ?: mobileNumber

/** The review prompt's preferences ("app_review_manager"), where a paid order marks the guest as good to review. */
val ReviewManager.storage: SharedPreferences get() = reviewDialogLazy.value as SharedPreferences

/** The number of the gift card a payment was made with. */
val OrderV4Payment.PaymentAuth.cardNumber: String? get() = giftCardNumber

/**
 * Drops [number] from the gift card suggestions (a card with nothing left on it), in the stored
 * preferences first and then in the state the checkout observes. An unknown number changes nothing.
 */
fun GiftCardHistory.removeFromHistory(number: String) {
    val current = historyState.value
    if (current.contains(number)) {
        val updated = current - number
        storageHelper.preferences.edit().putStringSet("gift_card_autocomplete_history", updated).apply()
        historyState.value = updated
    }
}

/** The scheme of a saved tip under the name the checkout's tips use. */
val com.dorvono.peppersdk.model.users.Tip.type: com.dorvono.peppersdk.model.users.TipScheme get() = scheme

/** The card the guest saved for paying (null when none is stored). */
fun app.storage.PepperPreferences.selectedCard(): com.dorvono.peppersdk.model.cards.Card? = getPaymentMethod()

/** Shows [message] in the screen's error dialog (the checkout's "payment not completed"). */
fun app.basket.BasketFragment<*, *, *>.showMessage(message: String) = showError(message)

/** The menu parts of a category group (the award lookups search their products). */
val app.basket2.HierarchicalMenuPart.parts get() = menuParts

/** The strings of a checkout screen seen through its base contract (it must be a [app.checkout.screen.CheckoutScreen]). */
fun app.base.BaseFragmentContract.resourceManager(): app.analytics.ResourceManager =
    (this as app.checkout.screen.CheckoutScreen).resourceManager()

/** The preferences the payment method last paid with is written to. */
val app.storage.PepperPreferences.scope: SharedPreferences get() = preferences

/** Edits [preferences] with [update] (applied, or committed when [commit]), as editPreferences does. */
fun app.storage.PepperPreferences.track(preferences: SharedPreferences, commit: Boolean, update: (SharedPreferences.Editor) -> Any?) =
    editPreferences(preferences, commit, update)

/**
 * As [track] above, for the call site that passes the preferences' write [scope]
 * (PepperPreferences.scope): the edit goes to the stored preferences, applied or committed.
 */
fun app.storage.PepperPreferences.track(scope: kotlinx.coroutines.CoroutineScope, commit: Boolean, update: (SharedPreferences.Editor) -> Any?) =
    editPreferences(preferences, commit, update)
