package app.cards

import android.view.View
import app.ui.paymentmethod.PaymentMethodCallbacks
import app.ui.paymentmethod.RegisteredPaymentMethodFragment

/**
 * The remove-card dialog's confirm button (kind 9, the saved payment method screen): the stored
 * card is removed through the payment method manager; on success the screen shows no card, a
 * failure is shown in its error dialog.
 */
class RemoveCardListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 9 is the only use: the target is the saved payment method screen.
        val fragment = target as RegisteredPaymentMethodFragment
        val viewModel = fragment.getViewModel()
        val subscription = viewModel.paymentMethodManager.removePaymentMethod().subscribe(
            { viewModel.cards.value = null },
            { PaymentMethodCallbacks(viewModel, 3).invoke(it) },
        )
        // Disposed with the view model, as the add-card request is.
        viewModel.disposables.add(subscription)
    }
}
