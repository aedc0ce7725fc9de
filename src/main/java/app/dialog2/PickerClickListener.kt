/*
 * Handles clicks on the payment-picker rows, chosen by action. Action 0 selects the saved card, 1
 * selects GooglePayPayment, 2 opens add-card, and any other value clears the payment method. Each
 * path reaches the checkout presenter through presenterHolder's target. That target must be a
 * BasketFragment whose presenter is a BaseCheckoutPresenter, or the casts throw.
 */
package app.dialog2

import android.view.View
import app.basket.BasketFragment
import app.checkout.BaseCheckoutPresenter
import app.checkout.GooglePayPayment
import app.checkout.PaymentCard

class PickerClickListener(val dialog: PaymentMethodPickerDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Select the saved card (first PaymentCard in list)
                val card = dialog.availablePaymentMethods
                    .filterIsInstance<PaymentCard>()
                    .firstOrNull()
                // With no PaymentCard in the list, the click does nothing and the dialog stays
                // open; an expired card clears the selection instead of choosing it.
                if (card != null) {
                    if (!card.expired) {
                        // A null presenterHolder skips the presenter call, but the dialog is still
                        // dismissed.
                        dialog.presenterHolder?.let {
                            ((it.target as BasketFragment<*, *, *>).presenter as BaseCheckoutPresenter).selectPaymentMethod(card)
                        }
                        dialog.dismissAllowingStateLoss()
                    } else {
                        dialog.presenterHolder?.let {
                            ((it.target as BasketFragment<*, *, *>).presenter as BaseCheckoutPresenter).clearPaymentMethod()
                        }
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }

            1 -> {
                // Select Google Pay
                dialog.presenterHolder?.let {
                    ((it.target as BasketFragment<*, *, *>).presenter as BaseCheckoutPresenter).selectPaymentMethod(GooglePayPayment)
                }
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                // Show Add Card screen
                dialog.presenterHolder?.let {
                    ((it.target as BasketFragment<*, *, *>).presenter as BaseCheckoutPresenter).showAddCard()
                }
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                dialog.presenterHolder?.let {
                    ((it.target as BasketFragment<*, *, *>).presenter as BaseCheckoutPresenter).clearPaymentMethod()
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
