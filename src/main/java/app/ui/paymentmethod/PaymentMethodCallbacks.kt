/*
 * A single callable whose variant picks one of four behaviours for the payment method screen: 0
 * stores a received Card in the view model's cards flow, 1 reports any error except a
 * cancellation, 2 shows a message on the fragment, and every other variant prints and reports a
 * throwable. The argument is cast to the type that variant expects, so a mismatched value throws
 * ClassCastException.
 */
package app.ui.paymentmethod

import app.ui.paymentmethod.ErrorActions
import com.elnono.payments.base.payment_method_manager.PaymentMethodManager.CanceledError
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.cards.Card

// The variant selects which of the view model's callbacks this instance runs.
class PaymentMethodCallbacks(
    private val viewModel: RegisteredPaymentMethodViewModel,
    private val variant: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val card = value as Card
                viewModel.cards.value = card
            }
            1 -> {
                val throwable = value as Throwable
                // A CanceledError is dropped without any report; every other throwable goes to the
                // view as ErrorActions with 10.
                if (throwable !is CanceledError) {
                    viewModel.runOnView(ErrorActions(throwable, 10))
                }
            }
            2 -> {
                val fragment = value as RegisteredPaymentMethodFragment
                val message = viewModel.resourceManager.getString(R.string.common_retry_request)
                fragment.getPresenter().onMessage(
                    fragment.getString(R.string.preference_payment_method),
                    if (message.isBlank()) fragment.getString(R.string.common_authorization_failed) else message
                )
            }
            else -> {
                val throwable = value as Throwable
                // Prints the stack trace first, then reports the throwable as ErrorActions with 9.
                throwable.printStackTrace()
                viewModel.runOnView(ErrorActions(throwable, 9))
            }
        }
    }
}
