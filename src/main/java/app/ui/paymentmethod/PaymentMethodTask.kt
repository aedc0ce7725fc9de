/*
 * A single callable whose variant picks a task for RegisteredPaymentMethodFragment: 0 returns the
 * screen title, 1 starts adding a payment method, and any other variant picks a view action by a
 * stored preference. Variants other than 0 return Unit, so only variant 0 yields a usable value.
 */
package app.ui.paymentmethod

import app.checkin.ResultMapper as ViewActions
import com.elnono.tenants.tenantname.R
import io.reactivex.disposables.Disposable

// The variant selects which of the fragment's tasks this instance runs.
class PaymentMethodTask(
    private val fragment: RegisteredPaymentMethodFragment,
    private val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> fragment.getString(R.string.preference_payment_method)
            1 -> {
                val viewModel = fragment.getViewModel()
                val paymentMethodFuture = viewModel.paymentMethodManager.addPaymentMethod()
                val onSuccess = PaymentMethodCallbacks(viewModel, 0)
                val onError = PaymentMethodCallbacks(viewModel, 1)
                // Success is routed to callbacks variant 0 to store the card and errors to variant
                // 1, and the subscription joins the view model's disposables.
                val subscription: Disposable = paymentMethodFuture.subscribe({ onSuccess(it) }, { onError(it) })
                viewModel.disposables.add(subscription)
                Unit
            }
            else -> {
                val viewModel = fragment.getViewModel()
                // When the "current_tab" key exists the fragment shows a message through callbacks
                // variant 2; otherwise ResultMapper with 11 runs on the view.
                if (viewModel.storageHelper.preferences.contains("current_tab")) {
                    viewModel.runOnView(PaymentMethodCallbacks(viewModel, 2))
                } else {
                    viewModel.runOnView(ViewActions(11))
                }
                Unit
            }
        }
    }
}
