package app.ui.paymentmethod

import com.elnono.tenants.tenantname.R

/**
 * Shows a failure of the saved payment method screen (kind 10: adding a card failed, 9: any other
 * step) in its error dialog: the error's message, or the generic "oops" text when it has none.
 */
class ErrorActions(@JvmField val error: Throwable, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val screen = view as EmitterConfig<*, *, *>
        screen.showError(error.message ?: screen.getString(R.string.error_generic_oops))
        return Unit
    }
}

