package app.fragments

import account.support.ContactMethod
import android.text.Editable
import android.text.TextWatcher
import app.response.AppUtils
import auth.login.Credential2
import auth.login.EmailCredential
import auth.login.PhoneCredential

/**
 * R8 observer group of the sign-in form (LoginFragment.setupViews).
 *
 * Kind 1: whether both sign-in methods are allowed; the phone/email toggle row shows only then.
 * Kind 2: the selected method; the credential field takes its hint, input type and autofill
 * hints, and what is typed becomes the fragment's selected credential of that type (an email
 * through a text watcher, a phone number through the phone input helper, which reports null
 * while the field is blank). The matching toggle button is checked.
 * Kind 3: the credential to show for the selected method; the field is filled with it when its
 * text differs, and the cursor goes to the end.
 */
class ViewCallback(
    @JvmField val fragment: LoginFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /** Kind 2's email watcher, made once so it can be removed when the phone method is picked. */
    private val emailWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                fragment.selectedCredential = s?.toString()?.let(::EmailCredential)
            }
        }
    }

    override fun invoke(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            1 -> AppUtils.setVisibleOrGone(binding.loginTypeToggleGroup, value as Boolean)
            2 -> {
                val method = value as ContactMethod
                binding.credentialInputLayout.setHint(method.labelRes)
                binding.credentialInput.inputType = method.inputType
                binding.credentialInput.setAutofillHints(*method.requiredFields)
                when (method) {
                    ContactMethod.PHONE -> {
                        binding.credentialInput.removeTextChangedListener(emailWatcher)
                        fragment.binding2?.attach(binding.credentialInputLayout) {
                            fragment.selectedCredential = it?.let(::PhoneCredential)
                        }
                        binding.loginTypeToggleGroup.check(binding.phoneToggleButton.id)
                    }
                    else -> {
                        fragment.binding2?.detach()
                        binding.credentialInput.removeTextChangedListener(emailWatcher)
                        binding.credentialInput.addTextChangedListener(emailWatcher)
                        fragment.selectedCredential = binding.credentialInput.text?.toString()?.let(::EmailCredential)
                        binding.loginTypeToggleGroup.check(binding.emailToggleButton.id)
                    }
                }
            }
            else -> {
                val credential = value as Credential2?
                if (binding.credentialInput.text?.toString() != credential?.value) {
                    binding.credentialInput.setText(credential?.value)
                    binding.credentialInput.setSelection(binding.credentialInput.text?.length ?: 0)
                }
            }
        }
    }
}
