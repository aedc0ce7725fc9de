package app.fragment2

import account.support.LoginTypeChecker
import app.ui.base4.ForgotPasswordViewModel

/**
 * R8 lambda group of one-argument string functions with a captured [target].
 *
 * Kind 26 (the sign-up form's submit, app.signup.SignUpClickListener): the credential string as
 * the backend receives it, from the tenant's rules in [target]: a phone number in international
 * form, anything else with its surrounding spaces removed.
 *
 * Kind 14 (the reset-password screen's selected credential, app.ui.base4.ForgotPasswordViewModel
 * in [target]): the credential with its surrounding spaces removed.
 */
class BaseSwitch(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (String) -> String {

    override fun invoke(value: String): String = when (kind) {
        // The reset-password screen's selected credential, with its surrounding spaces removed.
        14 -> (target as ForgotPasswordViewModel).credentialUtils.normalizeCredential(value) ?: value
        26 -> (target as LoginTypeChecker).formatCredential(value)
        else -> (target as LoginTypeChecker).formatCredential(value)
    }
}
