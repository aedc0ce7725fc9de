/*
 * Builds the sign-up form screen. On view creation it styles every input and picks an e-mail or
 * phone credential field from the presenter's login type. It then refills fields from the fragment
 * arguments and mirrors each value into the matching presenter flow. Text-change and switch
 * listeners keep pushing edits into the presenter. Three presenter flows (overall validity,
 * password match and credential validity) are collected back into error handlers. Helpers attached
 * to the phone field are detached in onDestroyView, so view creation and destruction must stay
 * paired.
 */
package app.signup

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.base.BaseFragmentContract
import app.checkin.PermissionRequester
import app.checkin.RegistrationProgress
import app.checkin.TermsLinkifier
import app.coroutines.collectWithLifecycle
import app.credential.Credential
import app.databinding.SignUpBinding
import app.drawable.EmojiInputFilter
import app.prompt.InternationalPhoneNumberHandler
import app.prompt.PromptManager
import app.response.nullIfBlank
import app.response.onTextChanged
import app.response.setVisible
import app.response.showKeyboard
import app.text.NamedValue
import app.util.getParcelableCompat
import account.support.ContactMethod
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignUpFragment : DobClickListener<Any?, SignUpPresenter, SignUpBinding>(), BaseFragmentContract {
    override val self = this
    override val fragmentTag = "fragSignUp"
    /**
     * Lazily resolves to the same string as fragmentTag, so both tags always agree.
     */
    override val tagLazy: String by lazy {
        fragmentTag
    }

    /**
     * Returns the generated SignUpBinding inflate function as a value, taking the inflater, an
     * optional parent and the attach flag.
     */
    override val pages: (LayoutInflater, ViewGroup?, Boolean) -> SignUpBinding
        get() = SignUpBinding::inflate

    @Inject
    lateinit var termsTextHelper: TermsLinkifier

    @Inject
    @get:JvmName("signUpAnalyticsManagerValue")
    lateinit var signUpAnalyticsManager: RegistrationProgress

    /** The same object as [signUpAnalyticsManager], under the name the form's listeners read. */
    fun getSignUpAnalyticsManager(): RegistrationProgress = signUpAnalyticsManager

    @Inject
    lateinit var analyticsHelper: PermissionRequester

    /** The same object as [analyticsHelper]: it asks for the notification permission on marketing opt-in. */
    val permissionsManager: PermissionRequester
        get() = analyticsHelper

    @Inject
    lateinit var internationalPhoneNumberHandler: InternationalPhoneNumberHandler

    @Inject
    lateinit var promptManager: PromptManager

    override fun onViewCreated() {
        val signUpBinding = binding
        val consentLayout = signUpBinding.consentLayout

        // Link taps only work when the view is clickable and uses LinkMovementMethod. Without
        // these two settings, the spans added by applyLinks below would render but not respond to
        // taps.
        val termsText = consentLayout.termsText as PepperTextView
        termsText.isClickable = true
        termsText.movementMethod = LinkMovementMethod.getInstance()
        viewColorizer.colorEditText(signUpBinding.firstNameEditText)
        viewColorizer.colorEditText(signUpBinding.lastNameEditText)
        viewColorizer.colorEditText(signUpBinding.credentialEditText)
        viewColorizer.colorEditText(signUpBinding.passwordEditText)
        viewColorizer.colorEditText(signUpBinding.repeatPasswordEditText)
        viewColorizer.colorEditText(signUpBinding.referralCodeEditText)
        val dataConsentText: TextView = consentLayout.dataConsentText as PepperTextView
        viewColorizer.colorTextView(dataConsentText)
        val dataSwitch = consentLayout.dataSwitch as DefaultSwitch
        viewColorizer.colorSwitch(dataSwitch)
        val marketingSwitch = consentLayout.marketingSwitch as DefaultSwitch
        viewColorizer.colorSwitch(marketingSwitch)
        viewColorizer.colorTextView(termsText)
        val signUpButton = signUpBinding.signUpButton
        viewColorizer.colorButton(signUpButton)
        viewColorizer.colorInputLayout(signUpBinding.firstNameInputLayout)
        viewColorizer.colorInputLayout(signUpBinding.lastNameInputLayout)
        viewColorizer.colorInputLayout(signUpBinding.credentialInputLayout)
        viewColorizer.colorInputLayout(signUpBinding.passwordInputLayout)
        viewColorizer.colorInputLayout(signUpBinding.repeatPasswordInputLayout)
        viewColorizer.colorInputLayout(signUpBinding.referralCodeInputLayout)
        // Formats the data-consent sentence with the tenant's application name, passed as a named
        // argument.
        dataConsentText.text = getString(2131952447, NamedValue("applicationName", tenantConfig.applicationName.toString()))
        val settings = tenantConfig.tenantSettings
        // Null tenant settings count as referral disabled, so the referral field is hidden unless
        // referralEnabled is explicitly true.
        signUpBinding.referralCodeInputLayout.setVisible(settings?.referralEnabled ?: false)
        termsTextHelper.applyLinks(termsText)
        signUpButton.setOnClickListener(SignUpClickListener(this, 0))
        signUpBinding.signInButton.setOnClickListener(SignUpClickListener(this, 1))

        // Any login type other than e-mail is entered as a phone number
        val contactMethod = when (presenter.credentialUtils.loginType) {
            ContactMethod.EMAIL -> ContactMethod.EMAIL
            else -> ContactMethod.PHONE
        }

        val credentialInputLayout = signUpBinding.credentialInputLayout
        // The hint and the keyboard input type both come from the chosen ContactMethod, so the
        // e-mail and phone fields differ in label and keyboard.
        credentialInputLayout.hint = localizedContext.getString(contactMethod.labelRes)
        val credentialEditText = signUpBinding.credentialEditText
        credentialEditText.inputType = contactMethod.inputType
        when (contactMethod) {
            ContactMethod.EMAIL -> {
                credentialEditText.setAutofillHints("emailAddress")
                credentialEditText.onTextChanged(LongPressData(this, 1))
            }
            else -> {
                credentialEditText.setAutofillHints("phoneNumber")
                // Only the phone path attaches these two helpers. onDestroyView detaches both
                // again.
                internationalPhoneNumberHandler.attach(credentialInputLayout, LongPressData(this, 0))
                promptManager.attach(credentialEditText)
            }
        }

        // Restore the values passed in the arguments
        val firstName = arguments?.getString("fName", null).nullIfBlank()
        // nullIfBlank drops missing or blank values. For example, an argument of "  " leaves the
        // field empty and presenter.firstName at its initial empty string. Each restored value is
        // written both to the view and to the presenter, so the flows the presenter validates hold
        // what the user sees.
        if (firstName != null) {
            signUpBinding.firstNameEditText.setText(firstName)
            presenter.firstName.value = firstName
        }

        val lastName = arguments?.getString("lName", null).nullIfBlank()
        if (lastName != null) {
            signUpBinding.lastNameEditText.setText(lastName)
            presenter.lastName.value = lastName
        }

        val credentialArguments = arguments
        if (credentialArguments != null) {
            // The credential is restored as a Parcelable object. The field shows its display form,
            // while the presenter keeps the full Credential.
            val credential = getParcelableCompat(credentialArguments, "credential", Credential::class.java)
            if (credential != null) {
                credentialEditText.setText(credential.displayValue())
                presenter.credential.value = credential
            }
        }

        val password = arguments?.getString("password", null).nullIfBlank()
        if (password != null) {
            signUpBinding.passwordEditText.setText(password)
            presenter.password.value = password
        }

        val repeatPassword = arguments?.getString("repeatPass", null).nullIfBlank()
        if (repeatPassword != null) {
            signUpBinding.repeatPasswordEditText.setText(repeatPassword)
            presenter.repeatPassword.value = repeatPassword
        }

        val referralCode = arguments?.getString("refCode", null).nullIfBlank()
        if (referralCode != null) {
            signUpBinding.referralCodeEditText.setText(referralCode)
            presenter.referralCode.value = referralCode
        }

        // Unlike the strings, the consent flags are always written. A missing argument sets false
        // in both the presenter and the switch.
        val agreedToData = arguments?.getBoolean("agreedToData", false) ?: false
        presenter.agreedToData.value = agreedToData
        // The switch is checked before its change listener is attached further down, so restoring
        // the value does not fire that listener.
        dataSwitch.isChecked = agreedToData

        val agreedToMarketing = arguments?.getBoolean("agreedToMarketing", false) ?: false
        presenter.agreedToMarketing.value = agreedToMarketing
        marketingSwitch.isChecked = agreedToMarketing

        // Appending keeps any filters the layout already set and adds emoji rejection. The text
        // listeners from here on are attached only after all the setText calls above, so the
        // restored values don't trigger them.
        signUpBinding.firstNameEditText.filters = signUpBinding.firstNameEditText.filters + EmojiInputFilter()
        signUpBinding.firstNameEditText.onTextChanged(LongPressData(this, 2))
        signUpBinding.lastNameEditText.filters = signUpBinding.lastNameEditText.filters + EmojiInputFilter()
        signUpBinding.lastNameEditText.onTextChanged(LongPressData(this, 3))
        credentialEditText.onTextChanged(LongPressData(this, 4))
        signUpBinding.passwordEditText.onTextChanged(LongPressData(this, 5))
        signUpBinding.repeatPasswordEditText.onTextChanged(LongPressData(this, 6))
        signUpBinding.referralCodeEditText.onTextChanged(LongPressData(this, 7))
        dataSwitch.setOnCheckedChangeListener(NotificationSwitchListener(this, 1))
        // The marketing switch is hidden when the tenant disables marketing, but its listener is
        // still attached.
        marketingSwitch.isVisible = tenantConfig.isMarketingEnabled
        marketingSwitch.setOnCheckedChangeListener(NotificationSwitchListener(this, 0))

        // Each presenter flow is collected on Main.immediate, with the fragment's lifecycle passed
        // in. Main.immediate lets handler updates run without an extra dispatch when already on
        // the main thread.
        collectWithLifecycle(presenter.validDetails, lifecycle, Dispatchers.Main.immediate, SignUpErrorHandler(this, 0))
        collectWithLifecycle(presenter.passwordsMatch, lifecycle, Dispatchers.Main.immediate, SignUpErrorHandler(this, 1))
        collectWithLifecycle(presenter.credentialValidity, lifecycle, Dispatchers.Main.immediate, SignUpErrorHandler(this, 2))

        // Focus the first name field once the screen is resumed
        lifecycleScope.launch(Dispatchers.Main) {
            // withResumed waits until the lifecycle is at least RESUMED and then runs the block
            // once, so the keyboard is requested only on a visible screen.
            lifecycle.withResumed {
                binding.firstNameEditText.showKeyboard()
            }
        }
    }

    /**
     * Detaching mirrors the phone-path attach in onViewCreated. In the e-mail path neither helper
     * was attached, yet both are still detached here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        promptManager.detach()
        internationalPhoneNumberHandler.detach()
    }
}
