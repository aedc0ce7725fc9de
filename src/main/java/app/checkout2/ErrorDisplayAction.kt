package app.checkout2

import androidx.fragment.app.Fragment
import app.mvp.ViewActions
import com.elnono.tenants.tenantname.R

/**
 * Shows a failed card step's [error] on the checkout screen: its message, or the generic "oops"
 * text when it has none. Kind 8 is the failure of adding a card, which the presenter only reports
 * when the guest did not cancel.
 */
class ErrorDisplayAction(@JvmField val error: Throwable, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val screen = view as ViewActions
        val message = error.message ?: (view as Fragment).getString(R.string.error_generic_oops)
        screen.showError(message)
        return Unit
    }
}
