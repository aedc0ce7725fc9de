/*
 * Reacts to updates on the order detail screen according to type. Type 0 takes the order number
 * string and shows it as the screen's title on the hosting activity. Any other type shows a
 * Throwable's message, or the unknown-error string, in an error dialog.
 */
package app.order

import app.text.NamedValue
import com.elnono.tenants.tenantname.R
import app.resetpassword.ErrorDialogCallback

class OrderNumberCallback(private val cardStack: OrderDetailFragment, private val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val orderNumber = p1 as String
                // The subtitle must be set before updateActivityTitle is called, because that call
                // reads it through title.
                cardStack.subtitle = cardStack.getString(R.string.order_number_title, NamedValue("orderNumber", orderNumber.toString()))
                cardStack.updateActivityTitle()
            }

            else -> {
                val withData = p1 as Throwable
                cardStack.showDialog(
                    message = withData.message ?: cardStack.resourceManager.getString(R.string.unknown_error),
                    buttonCallback = ErrorDialogCallback(
                        false,
                        cardStack,
                        1
                    )
                )
            }
        }
    }
}
