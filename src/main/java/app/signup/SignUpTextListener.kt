/*
 * Each kind writes one form value into a presenter field, and most also set a matching analytics
 * flag. The result is always Unit, so callers use it only for its side effects.
 */
package app.signup

import auth.login.EmailCredential
import auth.login.PhoneCredential

// Copies text from the sign-up form into the presenter; [kind] selects the field.
class SignUpTextListener(
    @JvmField val fragment: SignUpFragment,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val input = o as String?
        val fragment = this.fragment
        when (kind) {
            // Kind 0 wraps the text as a phone credential; a null input clears the credential
            // instead.
            0 -> {
                (fragment.presenter as SignUpPresenter)
                    .credential
                    .value = (
                        if (input == null) {
                            null
                        } else {
                            PhoneCredential(input)
                        }
                    )
            }

            // Kind 1 wraps the text as an email credential, and a null input throws at the !!.
            1 -> {
                (fragment.presenter as SignUpPresenter)
                    .credential
                    .value = (EmailCredential(input!!))
            }

            // The name, password and referral kinds store null input as an empty string, so these
            // fields never receive null from here.
            2 -> {
                (fragment.presenter as SignUpPresenter)
                    .firstName
                    .value = (input.orEmpty())
                fragment.getSignUpAnalyticsManager().firstNameEntered = true
            }

            3 -> {
                (fragment.presenter as SignUpPresenter)
                    .lastName
                    .value = (input.orEmpty())
                fragment.getSignUpAnalyticsManager().lastNameEntered = true
            }

            // Kind 4 changes no presenter value. It only records that the credential was entered,
            // since kinds 0 and 1 set the credential itself.
            4 -> {
                fragment.getSignUpAnalyticsManager().credentialEntered = true
            }

            5 -> {
                (fragment.presenter as SignUpPresenter)
                    .password
                    .value = (input.orEmpty())
                fragment.getSignUpAnalyticsManager().passwordEntered = true
            }

            6 -> {
                (fragment.presenter as SignUpPresenter)
                    .repeatPassword
                    .value = (input.orEmpty())
                fragment.getSignUpAnalyticsManager().passwordConfirmationEntered = true
            }

            else -> {
                (fragment.presenter as SignUpPresenter)
                    .referralCode
                    .value = (input.orEmpty())
                // Any kind above 6 falls through to the else branch and is treated as the referral
                // code.
                fragment.getSignUpAnalyticsManager().referralEntered = true
            }
        }
        return Unit
    }
}
