/*
 * Reacts to a sign-in outcome, with [type] choosing how. Kind 1 shows a generic error on the
 * VerifiedLoginFragment it is given. Kind 2 sorts a Throwable into that generic error or a
 * DispatchingCallback built with 9. Every other kind except 0 maps a Throwable to text and shows
 * it through LoginTokenAction's display form.
 */
package app.login.ui

import app.checkin.DispatchingCallback
import app.checkout3.ActionDispatcher
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.RestError

class LoginErrorHandler(val presenter: LoginPresenter, val type: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (type) {
            0 -> presenter.runOnView(ActionDispatcher(6))
            1 -> (o as VerifiedLoginFragment).showError(
                presenter.resourceManager.getString(R.string.something_went_wrong), true
            )
            2 -> (o as Throwable).let {
                // A non-REST failure re-enters this class as kind 1, while a RestError that fails
                // all three tests below does nothing.
                if (it !is RestError)
                    presenter.runOnView(LoginErrorHandler(presenter, 1))
                // Server errors, rate limiting and firewall blocks get their own handling
                else if (it.code >= 500 || it.code == 429 || it.responseErrorType == "E-WAF-0001")
                    presenter.runOnView(DispatchingCallback(it, 9, presenter))
            }
            else -> (o as Throwable).let {
                presenter.runOnView(
                    LoginTokenAction(if (it is RestError) {
                        // Tests run in order, so a 401 whose responseErrorType is neither string
                        // gets the generic text, and a 429 shows the exception's own message.
                        when {
                            it.code == 401 && it.responseErrorType == "Unauthorized" ->
                                presenter.resourceManager.getString(R.string.user_unauthorized_error)

                            it.code == 401 && it.responseErrorType == "InvalidCredentials" ->
                                presenter.resourceManager.getString(R.string.invalid_credentials)

                            it.code == 429 -> it.message

                            else -> presenter.resourceManager.getString(R.string.something_went_wrong)
                        }
                    } else it.message, presenter)
                )
            }
        }
        return Unit
    }
}
