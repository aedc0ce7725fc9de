package app.callbacks

import app.login.ui.VerifiedLoginFragment
import app.otp.OtpCallbackListener
import com.elnono.tenants.tenantname.databinding.FragmentVerifiedLoginBinding

/**
 * R8 lambda group of code-field listeners bound to a screen's view binding ([binding]) and its
 * screen ([owner]); [kind] picks the screen.
 *   24 - the verified login: once every digit of the one-time code is typed, the login is
 *        submitted when the password is already there (it comes filled in from the password
 *        sign-in); otherwise the password field takes the focus.
 */
class BindingCallback(
    @JvmField val binding: Any,
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : OtpCallbackListener {

    override fun onValueChanged(value: String) {
        // A partly typed code does nothing; only a complete one acts.
    }

    override fun onValueComplete(value: String) {
        when (kind) {
            24 -> {
                val viewBinding = binding as FragmentVerifiedLoginBinding
                if (viewBinding.passwordInput.text.isNullOrBlank()) {
                    viewBinding.passwordInput.requestFocus()
                } else {
                    (owner as VerifiedLoginFragment).submit()
                }
            }
            else -> throw IllegalArgumentException("BindingCallback kind $kind")
        }
    }
}
