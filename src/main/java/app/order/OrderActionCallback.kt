/*
 * Runs one of four order detail actions, chosen by type, for the given OrderDetailFragment. It
 * confirms that a receipt was sent, asks for an email to resend the receipt to, or dispatches
 * OrderDetailsAction values to the screen's presenter, built from its current location and order.
 */
package app.order

import app.order.OrderDetailsAction
import app.response.showInputDialog
import ordering.OrderOption
import app.response.AppUtils
import com.elnono.tenants.tenantname.R
import app.maps.DialogFactory
import app.dialog3.DialogType
import app.payment.bridge.ResendReceiptListener
import app.components.ComponentDispatcher

class OrderActionCallback(private val cardStack: OrderDetailFragment, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Type 0 shows the receipt-sent confirmation. Showing it after the fragment's
                // state is saved throws IllegalStateException, which is caught, so the dialog is
                // just skipped.
                val dialog = DialogFactory.create(type = DialogType.DIALOG_RESEND_RECEIPT_SUCCESS, message = cardStack.getString(R.string.receipt_sent_message))
                val childFragmentManager = cardStack.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // The dialog is skipped when the fragment state is already saved
                }
            }

            1 -> {
                // Type 1 prefills the input with the current user's login identifier when there is
                // a user, and restricts input with the emailAddress filter.
                AppUtils.showInputDialog(
                    context = cardStack.getString(R.string.resend_receipt),
                    message = cardStack.getString(R.string.resend_receipt_message),
                    positiveButton = cardStack.getString(R.string.send),
                    editText = cardStack.presenter().userManager.getUser()?.loginIdentifier,
                    inputFilters = arrayOf("emailAddress"),
                    hintText = cardStack.getString(R.string.resend_receipt_hint),
                    errorText = cardStack.getString(R.string.resend_receipt_error),
                    onClickListener = ResendReceiptListener(cardStack),
                    OnDismissListener = ComponentDispatcher(1),
                    negativeButton = cardStack.getString(R.string.cancel)
                )
                    .show(cardStack.childFragmentManager, "ResendReceiptConfirmationDialog")
            }

            2 -> {
                val y = cardStack.presenter()
                // Type 2 dispatches action 2 only when the presenter already has a location;
                // otherwise it does nothing.
                y.location.value?.let {
                    y.dispatch(OrderDetailsAction(it, 2))
                }
            }

            else -> {
                val y = cardStack.presenter()
                val order = y.order.value
                if (order != null) {
                    val location = y.location.value
                    if (location != null) {
                        val option = order.scenario
                        // PREORDER and TAB orders dispatch action 1 with the location only.
                        // ORDER_TO_TABLE and TABLE orders dispatch action 0 with the order as
                        // well. Any other option dispatches nothing, as does a missing order or
                        // location.
                        if (option != OrderOption.PREORDER && option != OrderOption.TAB) {
                            if (option == OrderOption.ORDER_TO_TABLE || option == OrderOption.TABLE) {
                                y.dispatch(OrderDetailsAction(location, 0, order))
                            }
                        } else {
                            y.dispatch(OrderDetailsAction(location, 1))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
