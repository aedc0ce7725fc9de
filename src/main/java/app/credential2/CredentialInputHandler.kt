/*
 * Routes one callback value by its action code. Codes 0 and 1 normalize a String into an email
 * credential and store it in the presenter's primary or secondary state. Any other code treats the
 * value as a validity flag and shows or clears the error on the second input layout.
 */
package app.credential2

import account.support.LoginType
import auth.login.EmailCredential
import com.elnono.tenants.tenantname.R

/**
 * Input Listeners/Callbacks
 */
class CredentialInputHandler(private val fragment: SecondaryCredentialFragment, private val action: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // The value must be a String. The normalized result is force-unwrapped, so a null
            // result throws.
            0 -> with(fragment.presenter) { primaryCredentialState.value = EmailCredential(credentialUtils.normalizeCredential(value as String)!!) }
            1 -> with(fragment.presenter) { secondaryCredentialState.value = EmailCredential(credentialUtils.normalizeCredential(value as String)!!) }
            else -> with(fragment.binding.inputLayout2) {
                if (value as Boolean) {
                    // The error is only cleared when it is enabled, so repeated valid flags change
                    // nothing.
                    if (isErrorEnabled) {
                        error = null
                        isErrorEnabled = false
                    }
                } else if (!isErrorEnabled) {
                    run {
                        isErrorEnabled = true
                        // Phone login gets the phone message; every other login type gets the
                        // email message.
                        error = when (fragment.credentialUtils.loginType) {
                            LoginType.PHONE -> fragment.requireContext().getString(R.string.prelogin_enter_valid_phone)
                            else -> fragment.requireContext().getString(R.string.prelogin_enter_valid_email)
                        }
                    }
                }
            }
        }
    }
}
