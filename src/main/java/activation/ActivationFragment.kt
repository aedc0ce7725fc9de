/*
 * Shows the activation-code screen, building the prompt from the login type and the pending
 * sign-up's user id. It colors the views and wires button clicks, OTP entry and autofill hints
 * back into this fragment. setUpViews also starts the presenter's polling, schedules focus on the
 * OTP field once the fragment is resumed, and routes every activationCodeState value to a handler
 * bound to this fragment.
 */
package activation

import account.support.ContactMethod
import account.support.LoginTypeChecker
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragmentContract
import com.elnono.tenants.tenantname.R
import app.coroutines.ObserverFunctionAdapter
import app.databinding.ActivationBinding
import app.delegates.ActivationCodeListener
import app.text.NamedValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.resetpassword.ResetPasswordCallbacks
import app.fragment2.ScreenActionHandler
import com.elnono.tenants.tenantname.managers.userId

class ActivationFragment :
    PaymentInputParams<ActivationFragment, ActivationPresenter, ActivationBinding>(),
    BaseFragmentContract {
    /**
     * lateinit, so it must be injected before setUpViews reads it, or access throws.
     */
    @Inject
    lateinit var credentialUtils: LoginTypeChecker

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivationBinding =
        ActivationBindingInflater

    override fun setUpViews() {
        // The presenter's onStop launches pollActivation in its scope, so polling begins when the
        // views are set up, and each call starts another poll.
        presenter.onStop()

        // If currentSignUp() is null, the safe call yields null and toString() inserts the literal
        // text "null" as the credential.
        binding.textView.text = getString(
            R.string.activation_code_message_for_username,
            NamedValue(
                "credentialType",
                credentialUtils.context.getString(credentialUtils.getLoginType().labelRes),
            ),
            NamedValue("credential", presenter.signUpManager.currentSignUp()?.userId().toString()),
        )

        colorizer().applyTextViewColors(binding.textView)
        colorizer().applyTextViewColors(binding.messageView)
        binding.otpInput.applyColors(colorizer())
        colorizer().applyButtonColors(binding.button)
        colorizer().applyOutlineButtonColors(binding.secondaryButton)

        // Both buttons use DobClickListener on this fragment; the index selects the action, 0 here
        // and 1 for secondaryButton.
        binding.button.setOnClickListener(DobClickListener(this, 0))
        binding.otpInput.setCallbackListener(ActivationCodeListener(this))
        // Email logins get the fixed hint "emailOTPCode", and every other login type gets hints
        // computed by a callback.
        if (credentialUtils.getLoginType() == ContactMethod.EMAIL) {
            binding.otpInput.setAutofillHints("emailOTPCode")
        } else {
            @Suppress("UNCHECKED_CAST")
            binding.otpInput.setAutofillHints { ResetPasswordCallbacks(18).invoke(it) as Set<String> }
        }
        binding.secondaryButton.setOnClickListener(DobClickListener(this, 1))

        // Tied to viewLifecycleOwner's scope, so the pending focus is cancelled if the view is
        // destroyed before the fragment resumes.
        viewLifecycleOwner.lifecycleScope.launch {
            resumeWhenResumed()
        }

        // Uses the fragment itself as the LifecycleOwner; because the flow is a StateFlow, the
        // current value, initially null, is delivered first.
        presenter.activationCodeState.asLiveData().observe(
            this,
            ObserverFunctionAdapter(ScreenActionHandler(22, this), 8),
        )
    }

    override val fragmentTag: String = "fragActivation"

    override val self = this

    /**
     * Lazy, so getString runs on the first title() call, which therefore needs an attached
     * context.
     */
    private val titleLazy = lazy { getString(R.string.register_activate_now) }

    override fun title(): String = titleLazy.value
}
