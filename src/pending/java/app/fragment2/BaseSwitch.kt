package app.fragment2

import account.support.LoginTypeChecker

/**
 * R8 lambda group of one-argument string functions with a captured [target].
 *
 * Kind 26 (the sign-up form's submit, app.signup.SignUpClickListener): the credential string as
 * the backend receives it, from the tenant's rules in [target]: a phone number in international
 * form, anything else with its surrounding spaces removed.
 */
class BaseSwitch(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (String) -> String {

    override fun invoke(value: String): String = when (kind) {
        26 -> (target as LoginTypeChecker).formatCredential(value)
        else -> (target as LoginTypeChecker).formatCredential(value)
    }
}
