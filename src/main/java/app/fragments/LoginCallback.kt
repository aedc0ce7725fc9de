package app.fragments

import app.base.BasePresenter
import com.elnono.tenants.tenantname.R

/**
 * R8 lambda group of the login screen's Rx error callbacks, each bound to [presenter].
 *
 * Kind 2 (app.flows.ActionClickListener kind 20, a request sent for the credential from the
 * login screen): the failure is shown on the login screen once it is ready, with the error's own
 * text, or the generic local error when it has none.
 */
class LoginCallback(
    @JvmField val presenter: BasePresenter,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> showError(p1 as Throwable)
            else -> showError(p1 as Throwable)
        }
    }

    private fun showError(error: Throwable) {
        presenter.runWhenReady { view ->
            val fragment = view as LoginFragment
            fragment.showMessage(error.message ?: fragment.getString(R.string.default_local_error))
            Unit
        }
    }
}
