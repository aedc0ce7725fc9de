/*
 * Screen that collects an email address or phone number for a password reset and hands it to the
 * parent presenter. On create, an optional suggested credential from the arguments is passed to
 * the view model. setupViews then wires the tab buttons, input field and submit action to the view
 * model's flows. The credential type flow sets the hint, input type, autofill hints and prompt
 * text, and chooses which input helper is attached. A second flow, built with flatMapLatest,
 * writes the selected credential back into the text field.
 */
package app.ui.base4

import account.support.ContactMethod
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.R
import app.base.BaseFragmentContract
import app.checkin.SignUpResultHandler
import app.checkout3.ActionDispatcher
import app.util.BundleUtils
import app.credential.ResetPass
import app.databinding.FragmentForgotPasswordBinding
import app.debug.FieldTextWatcher
import app.text.NamedValue
import app.fragments.CredentialForTypeFlow
import app.fragment2.BaseSwitch as CredentialMapper
import app.phone.PhoneNumberInputManager
import app.response.AppUtils
import auth.login.Credential2
import auth.login.PhoneCredential
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class ForgotPasswordFragment : HiltBaseFragment<ForgotPasswordFragment, ForgotPasswordViewModel, FragmentForgotPasswordBinding>(), BaseFragmentContract {

    private val self: ForgotPasswordFragment
        get() = this

    override val activityTitle: String by lazy { resources.getString(R.string.screen_title_reset_password) }

    override val screenName: String
        get() = "fragReset"

    /**
     * This must be assigned before setupViews' type observer first runs, because both the EMAIL
     * and PHONE branches use it and a lateinit read throws if it is unset.
     */
    lateinit var phoneNumberInputManager: PhoneNumberInputManager
    private val textWatcher = FieldTextWatcher(5, this)

    override fun createViewContract(): BaseFragmentContract = self

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgotPasswordBinding = FragmentForgotPasswordBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give null, and setSelectedCredential then clears any
        // selection instead of changing the type.
        val credential = arguments?.let { BundleUtils.getParcelableCompat(it, "suggested_credential", Credential2::class.java) }
        presenter.setSelectedCredential(credential)
    }

    override fun setupViews() {
        uiDecorator.applyEditTextColors(binding.editText)
        uiDecorator.applyInputLayoutColors(binding.inputLayout)
        uiDecorator.applyTextViewColors(binding.textView)
        uiDecorator.applyButtonColors(binding.submitButton)
        uiDecorator.applyTextButtonColors(binding.optionTwoButton)
        uiDecorator.applyTextButtonColors(binding.optionOneButton)
        binding.optionTwoButton.setOnClickListener { presenter.selectCredentialType(ContactMethod.PHONE) }
        binding.optionOneButton.setOnClickListener { presenter.selectCredentialType(ContactMethod.EMAIL) }
        AppUtils.setOnEditorAction(binding.editText, this::submitCredential)
        binding.submitButton.setOnClickListener { submitCredential() }

        // The tab layout is shown only when the login type allows both email and phone.
        presenter.isBothTypes.asLiveData().observe(viewLifecycleOwner) { isVisible ->
            AppUtils.setVisibleOrGone(binding.credentialTypeTabLayout, isVisible as Boolean)
        }

        presenter.credentialTypeState.asLiveData().observe(viewLifecycleOwner) { mode ->
            binding.inputLayout.setHint(mode.labelRes)
            binding.editText.inputType = mode.inputType
            binding.editText.setAutofillHints(*mode.requiredFields)
            val credentialType = getString(mode.labelRes)
            binding.textView.text = getString(R.string.hint_reset_password, NamedValue("credentialType", credentialType.toString()))
            // Each branch turns off the other type's input helper before turning on its own, so
            // only one of the text watcher and phone manager feeds the field at a time. BOTH needs
            // no handling here because the view model never starts in that state.
            when (mode) {
                ContactMethod.EMAIL -> {
                    phoneNumberInputManager.detach()
                    binding.editText.addTextChangedListener(textWatcher)
                    binding.credentialTypeTabLayout.check(binding.optionOneButton.id)
                }

                ContactMethod.PHONE -> {
                    binding.editText.removeTextChangedListener(textWatcher)
                    phoneNumberInputManager.attach(binding.inputLayout) {
                        // A null from the phone manager wraps to null and clears the selection
                        // rather than keeping a stale number.
                        presenter.setSelectedCredential(it?.let(::PhoneCredential))
                    }
                    binding.credentialTypeTabLayout.check(binding.optionTwoButton.id)
                }

                ContactMethod.BOTH -> {}
            }
        }

        presenter.credentialTypeState
                .flatMapLatest(CredentialForTypeFlow(1, null, this))
                .asLiveData()
                .observe(viewLifecycleOwner) { credential ->
                    if (binding.editText.text?.toString() != credential?.value) {
                        binding.editText.setText(credential?.value)
                        // Moves the cursor to the end of the new text. Empty or null text places
                        // it at 0.
                        binding.editText.setSelection(binding.editText.text?.length ?: 0)
                    }
                }

        lifecycleScope.launch {
            // Waits until the fragment is resumed, so the keyboard opens only once the field is on
            // screen.
            lifecycle.withResumed {
                AppUtils.showKeyboard(binding.editText)
            }
        }
    }

    fun submitCredential() {
        AppUtils.hideKeyboard(binding.editText)
        val presenter = presenter
        val credentialUtils = presenter.credentialUtils
        // Reads the presenter's held selection, not the raw field text, so input the helpers never
        // reported is not submitted.
        val credential = presenter.selectedCredentialState.value?.map(CredentialMapper(26, credentialUtils))
        if (credential == null) {
            // No selection at all: dispatches an action and stops.
            presenter.dispatch(ActionDispatcher(11))
            return
        }
        if (!credentialUtils.isValid(credential)) {
            // A selection that fails the login-type check is dispatched together with the
            // credential instead of being submitted.
            presenter.dispatch(SignUpResultHandler(credential, 4))
            return
        }
        // The Dagger Lazy resolves the parent presenter here. Setting its uiState to ResetPass
        // moves the flow on.
        presenter.parentPresenter.get().uiState.value = ResetPass(credential)
    }
}
