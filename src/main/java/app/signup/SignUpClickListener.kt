/*
 * Handles the two sign-up buttons: kind 0 submits the form and any other kind validates it.
 * Submitting reads the presenter's current values and, if a credential is set, passes a copy of
 * the sign-up manager's data to the parent view model. Validating checks the fields in a fixed
 * order and logs an analytics event for some invalid phone credentials. It then scrolls to,
 * highlights and focuses the first failing field.
 */
package app.signup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.databinding.FragmentSignUpBinding
import app.fragment2.BaseSwitch
import app.signup.state.SignUpViewModel
import app.ui.ViewUtils
import auth.login.Credential2
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch

class SignUpClickListener(
    @JvmField val fragment: SignUpFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                val presenter = fragment.presenter as SignUpPresenter
                // Only the credential is null-checked. Once it is present, the !! on names and
                // passwords and the Boolean casts on both consents throw if any of those values is
                // still null.
                val referralCode = presenter.referralCode.getValue() as String?
                val firstName = presenter.firstName.getValue() as String?
                val lastName = presenter.lastName.getValue() as String?
                val credential = presenter.credential.getValue() as Credential2?

                if (credential != null) {
                    val password = presenter.password.getValue() as String?
                    val repeatPassword = presenter.repeatPassword.getValue() as String?
                    val agreedToData = presenter.agreedToData.getValue() as Boolean
                    val agreedToMarketing = presenter.agreedToMarketing.getValue() as Boolean
                    val viewModel = presenter.parentPresenter as SignUpViewModel

                    // submitSignUp gets a copy of the view model's sign-up manager filled with the
                    // form values. The haptic feedback on the submit button afterwards runs even
                    // when the credential is null and nothing is submitted.
                    viewModel.submitSignUp(
                        viewModel.signUpManager.copy(
                            referralCode,
                            firstName!!,
                            lastName!!,
                            credential,
                            password!!,
                            repeatPassword!!,
                            agreedToData,
                            agreedToMarketing,
                        ),
                    )
                }

                (fragment.binding as FragmentSignUpBinding)
                    .submitButton
                    .performHapticFeedback(1)
            }

            else -> {
                val presenter = fragment.presenter as SignUpPresenter
                // Before validation, the credential is normalized through a BaseSwitch built from
                // the presenter's login type checker. A null credential stays null.
                val credential =
                    (presenter.credential.getValue() as Credential2?)?.normalized(
                        BaseSwitch(26, presenter.loginTypeChecker),
                    )
                val firstName = presenter.firstName.getValue() as String?
                val validationManager = presenter.validationManager
                // A null name counts as empty, and whitespace-only input is blank after trim, so "
                // " fails just like no input.
                val firstNameEmpty =
                    firstName?.let { it.trim().toString() }?.let { it.isBlank() } ?: true

                val lastName = presenter.lastName.getValue() as String?
                val lastNameEmpty =
                    lastName?.let { it.trim().toString() }?.let { it.isBlank() } ?: true

                val error: SignUpErrorKind? =
                    when {
                        firstNameEmpty -> SignUpErrorKind.FIRST_NAME
                        lastNameEmpty -> SignUpErrorKind.LAST_NAME
                        !validationManager.isValidCredential(credential) -> SignUpErrorKind.CREDENTIAL
                        !validationManager.loginTypeChecker.isValidPassword(
                            presenter.password.getValue() as String?,
                        ) ->
                            SignUpErrorKind.PASSWORD

                        !validationManager.passwordsMatch(
                            presenter.password.getValue() as String?,
                            presenter.repeatPassword.getValue() as String?,
                        ) -> SignUpErrorKind.REPEAT_PASS

                        !(presenter.agreedToData.getValue() as Boolean) ->
                            SignUpErrorKind.USE_DATA

                        else -> null
                    }

                // The analytics event needs a credential error, a phone or phone-or-email login
                // type, and a non-null credential. It sends the first three characters of the
                // display value, or all of it if shorter; for example, "+4479..." gives "+44".
                if (
                    error == SignUpErrorKind.CREDENTIAL &&
                    (presenter.loginTypeChecker.isPhoneLogin() || presenter.loginTypeChecker.isPhoneOrEmailLogin()) &&
                    credential != null
                ) {
                    AnalyticsTracker.logEvent(
                        "Registration_Invalid_Phone",
                        Pair(
                            "prefix",
                            credential.displayValue().take(
                                3,
                            ),
                        ),
                    )
                }

                if (error != null) {
                    // The field to scroll to, by the position of the error kind.
                    val targetView: View =
                        when (error.ordinal) {
                            // The branch is chosen by enum position, so the field picked depends
                            // on the declaration order of SignUpErrorKind. An ordinal above 5
                            // throws.
                            0 -> (fragment.binding as FragmentSignUpBinding).firstNameLayout
                            1 -> (fragment.binding as FragmentSignUpBinding).lastNameLayout
                            2 -> (fragment.binding as FragmentSignUpBinding).credentialLayout
                            3 -> (fragment.binding as FragmentSignUpBinding).passwordLayout
                            4 -> (fragment.binding as FragmentSignUpBinding).repeatPasswordLayout
                            5 -> (fragment.binding as FragmentSignUpBinding).consentRow.toggle as DefaultSwitch
                            else -> throw NoWhenBranchMatchedException()
                        }

                    // The scroll runs before the highlight. Its target is the field's top plus its
                    // parent's top, minus what dpToPx returns for 16 on these resources; for
                    // example, 40 + 600 − 32 = 608.
                    AnimatorSet().apply {
                        playSequentially(
                            ObjectAnimator.ofInt(
                                (fragment.binding as FragmentSignUpBinding).scrollView,
                                "scrollY",
                                targetView.top +
                                    (targetView.parent as ViewGroup).top -
                                    ViewUtils.dpToPx(
                                        16.0f,
                                        fragment.resources,
                                    ).toInt(),
                            ),
                            ViewUtils.highlightAnimator(
                                targetView,
                                300L,
                                0.0f,
                                2,
                            ),
                        )
                    }.start()
                    // Focus and haptic feedback are applied at once, without waiting for the
                    // animation to finish.
                    targetView.requestFocus()
                    targetView.performHapticFeedback(17)
                }
            }
        }
    }
}
