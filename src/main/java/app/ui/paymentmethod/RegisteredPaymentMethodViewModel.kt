/*
 * Presenter for the payment method screen, holding the storage, resources and card manager that
 * the tasks and callbacks use. cards starts at the stored payment method and is replaced when one
 * is added.
 */
package app.ui.paymentmethod

import app.analytics.ResourceManager
import app.base.BasePresenter
import app.payment.cards.CardManager
import app.storage.PepperPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class RegisteredPaymentMethodViewModel(
    val storageHelper: PepperPreferences,
    val resourceManager: ResourceManager,
    val paymentMethodManager: CardManager
) : BasePresenter() {
    /**
     * Reads the stored payment method once, at construction.
     */
    val cards = MutableStateFlow(storageHelper.getPaymentMethod())
}
