/*
 * One callback class whose kind picks the step taken after a login-related result: kind 0 follows
 * a login response, 1 shows the reset-sent message, 2 routes an error to ErrorActionHandler as a
 * dialog, and any other kind normalizes a string.
 */
package app.fragments

import app.checkin.ResultMapper
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.users.UserLoginResponse

class LoginActionHandler(
    val presenter: LoginPresenter,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as UserLoginResponse)
                ResultMapper(21)
                    .let { presenter.runWhenReady(it) }
            }
            1 -> {
                val fragment = p1 as LoginFragment
                fragment.showMessage(presenter.resourceManager.getString(R.string.accountKitForgetPasswordSentMsg))
            }
            2 -> {
                val throwable = p1 as Throwable
                presenter
                    .runWhenReady(ErrorActionHandler(throwable, presenter, 1))
            }
            else -> {
                val input = p1 as String
                // This is the only branch that returns a value; submitLogin reaches it with kind
                // 3.
                return presenter.credentialUtils.normalize(input)
            }
        }
        return Unit
    }
}
