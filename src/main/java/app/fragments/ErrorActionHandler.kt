/*
 * Callback run against a LoginFragment to report a throwable: kind 0 shows the text with
 * showMessage, any other kind uses showDialog, and both fall back to unknown_error when the
 * throwable has no message.
 */
package app.fragments

import com.elnono.tenants.tenantname.R

class ErrorActionHandler(
    val error: Throwable,
    val presenter: LoginPresenter,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val fragment = p1 as LoginFragment
        when (kind) {
            0 -> {
                val errorMessage = error.message ?: presenter.resourceManager.getString(R.string.unknown_error)
                fragment.showMessage(errorMessage)
            }
            else -> {
                val defaultMessage = error.message ?: presenter.resourceManager.getString(R.string.unknown_error)
                fragment.showDialog(defaultMessage)
            }
        }
        return Unit
    }
}
