/*
 * Applies validation results from flows to the sign-up form. Kind 0 enables the submit button and
 * shows the helper only while the form is invalid. Kind 1 toggles the repeat-password error, and
 * any other kind toggles the credential error. Each emitted value must be a non-null Boolean, or
 * the cast throws.
 */
package app.signup

import app.databinding.FragmentSignUpBinding
import app.ui.ViewUtils

class SignUpErrorHandler(
    @JvmField val fragment: SignUpFragment,
    @JvmField val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(param: Any?) {
        when (kind) {
            0 -> {
                val isFormValid = param as Boolean
                val fragment = this.fragment

                val binding = fragment.binding as FragmentSignUpBinding
                binding.submitButton.isEnabled = isFormValid
                val submitHelper = (fragment.binding as FragmentSignUpBinding).submitHelper
                // The helper is gone when the form is valid and visible otherwise, the inverse of
                // the button's enabled state.
                ViewUtils.setVisibleOrGone(submitHelper, !isFormValid)
            }
            1 -> {
                val isValid = param as Boolean
                val fragment = this.fragment

                if (isValid) {
                    val binding = fragment.binding as FragmentSignUpBinding
                    // Each branch sets both the error flag and the message, so the layout's state
                    // always reflects the latest emitted value.
                    binding.repeatPasswordLayout.isErrorEnabled = false
                    val binding2 = fragment.binding as FragmentSignUpBinding
                    binding2.repeatPasswordLayout.error = null
                } else {
                    val binding = fragment.binding as FragmentSignUpBinding
                    binding.repeatPasswordLayout.isErrorEnabled = true
                    val binding2 = fragment.binding as FragmentSignUpBinding
                    binding2.repeatPasswordLayout.setError(fragment.getString(2131952399))
                }
            }
            else -> {
                val isValid = param as Boolean
                val fragment = this.fragment
                val text = (fragment.binding as FragmentSignUpBinding).credentialInput.getText()

                // The error is only shown once something has been typed.
                if (isValid || text == null || text.isBlank()) {
                    val binding = fragment.binding as FragmentSignUpBinding
                    binding.credentialLayout.isErrorEnabled = false
                    val binding2 = fragment.binding as FragmentSignUpBinding
                    binding2.credentialLayout.error = null
                } else {
                    val binding = fragment.binding as FragmentSignUpBinding
                    binding.credentialLayout.isErrorEnabled = true
                    val binding2 = fragment.binding as FragmentSignUpBinding
                    binding2.credentialLayout.setError(fragment.getResourceManager().getString(2131952362))
                }
            }
        }
        return Unit
    }
}
