/*
 * Sets up the secondary-credential sign-up screen. It colors the views, then wires both edit
 * texts, the button and the presenter's combined state to handler objects selected by integer
 * codes. Text changes feed the presenter's two credential states. The combined state flows back
 * into CredentialInputHandler code 2, which shows or clears the second field's error. setUpForm
 * assumes binding and presenter are ready and credentialUtils has been assigned.
 */
package app.credential2

import account.support.LoginTypeChecker
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.base.SignUpFlowContract
import app.coroutines.ClickHandler
import app.coroutines.ObserverFunctionAdapter
import app.response.setOnEditorAction
import app.response.setOnTextChanged
import androidx.lifecycle.asLiveData
import com.elnono.tenants.tenantname.databinding.FragmentSignUpSecondaryCredentialBinding

/**
 * Fragment
 */
class SecondaryCredentialFragment : DobClickListener<Any, SecondaryCredentialPresenter, FragmentSignUpSecondaryCredentialBinding>(), SignUpFlowContract {

    override val logTag = "SignUpSecondaryCredentialFragment"

    /**
     * The lazy value comes from CredentialActionHandler code 0, and screenName casts it to String
     * on first access.
     */
    val screenNameLazy = lazy(CredentialActionHandler(this, 0))

    override val screenName: String
        get() = screenNameLazy.value as String

    override val self: SignUpFlowContract = this

    /**
     * The error handler code 2 reads this to choose between the phone and email messages, so it
     * must be set before the combined state emits.
     */
    lateinit var credentialUtils: LoginTypeChecker

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpSecondaryCredentialBinding
        get() = FragmentBindingInflater.INFLATER

    override fun setUpForm() {
        with(binding) {
            colorizer().apply {
                applyTextViewColors(textView)
                applyInputLayoutColors(inputLayout)
                applyEditTextColors(editText)
                applyInputLayoutColors(inputLayout2)
                applyEditTextColors(editText2)
                applyButtonColors(button)
            }

            // The first field writes the primary state (code 0) and the second field writes the
            // secondary state (code 1).
            editText.setOnTextChanged(CredentialInputHandler(this@SecondaryCredentialFragment, 0))
            editText2.apply {
                setOnTextChanged(CredentialInputHandler(this@SecondaryCredentialFragment, 1))
                setOnEditorAction(CredentialActionHandler(this@SecondaryCredentialFragment, 1))
            }

            button.apply { setOnClickListener(ClickHandler(27, this@SecondaryCredentialFragment)) }
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            // Handler code 2 casts whatever reaches it to Boolean.
            presenter.combinedState.asLiveData().observe(viewLifecycleOwner, ObserverFunctionAdapter(CredentialInputHandler(this@SecondaryCredentialFragment, 2), 10))

            AnalyticsTracker.logEvent("PreLogin_Secondary_Credential_Started")
        }
    }
}
