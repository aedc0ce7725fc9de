package app.checkout2

import app.mvp.ViewActions
import com.elnono.tenants.tenantname.R

/**
 * Shows [error] on the checkout screen of [presenter] (kind 14: removing the saved card failed):
 * its message, or the generic "oops" text from the presenter's strings when it has none.
 */
class ErrorViewAction(
    @JvmField val error: Throwable,
    @JvmField val kind: Int,
    @JvmField val presenter: CheckoutPresenter,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val message = error.message ?: presenter.resourceManager.getString(R.string.error_generic_oops)
        (view as ViewActions).showError(message)
        return Unit
    }
}
