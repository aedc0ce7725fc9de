/*
 * Shows an exception's message in an error dialog on the order detail screen passed in as the
 * argument. When the exception has no message, the unknown-error string is shown instead.
 */
package app.order

import com.elnono.tenants.tenantname.R
import app.resetpassword.ErrorDialogCallback

class ErrorCallback(
    private val cardStack: Exception,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                (p1 as OrderDetailFragment)
                // The argument must be an OrderDetailFragment; anything else fails the cast with a
                // ClassCastException. Both type branches show the same dialog.
                p1.showDialog(
                    message = cardStack.message ?: p1.resourceManager.getString(R.string.unknown_error),
                    buttonCallback = ErrorDialogCallback(true, p1, 1)
                )
            }

            else -> {
                (p1 as OrderDetailFragment)
                p1.showDialog(
                    message = cardStack.message ?: p1.resourceManager.getString(R.string.unknown_error),
                    buttonCallback = ErrorDialogCallback(true, p1, 1)
                )
            }
        }

        return Unit
    }
}
