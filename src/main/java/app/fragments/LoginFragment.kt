/*
 * Login screen that collects a phone or email credential and an optional password for
 * LoginPresenter. onCreate seeds the presenter's credential from arguments or stored preferences
 * and may log in at once. setupViews styles the inputs and ties buttons and presenter flows to the
 * view. submitLogin copies the typed values into the presenter, then calls login. Kind numbers
 * given to the shared listener and callback classes pick each instance's action.
 */
package app.fragments

import account.support.ContactMethod
import account.support.MessageDialog
import app.auth.LoginFooterHelper
import app.auth.LoginFormHelper
import app.base.BaseFragmentContract
import app.fragments.FragmentCallback
import compat.getParcelableCompat
import app.databinding.LoginBinding
import app.security.PasswordCodec
import app.response.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import auth.login.Credential2
import auth.login.EmailCredential
import auth.login.PhoneCredential
import com.elnono.tenants.tenantname.R
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginFragment :
    BaseInjectFragment<LoginFragment, LoginPresenter, LoginBinding>(),
    BaseFragmentContract {

    override val screenName: String = "fragLogin"

    private val titleLazy by lazy(BuildChannel(this, 0))

    override val activityTitle: String get() = titleLazy as String

    override fun createViewContract(): BaseFragmentContract = this

    val fragmentCallback = FragmentCallback(this, 4)

    @JvmField var binding2: LoginFormHelper? = null
    @JvmField var footerBinding: LoginFooterHelper? = null
    var selectedCredential: Credential2? = null

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> LoginBinding {
        return LoginBinding::inflate
    }

    override fun setupViews() {
        with(binding) {
            uiDecorator.styleEditText(credentialInput)
            uiDecorator.styleInputLayout(credentialInputLayout)
            uiDecorator.styleEditText(passwordInput)
            uiDecorator.styleInputLayout(passwordInputLayout)
            uiDecorator.stylePrimaryButton(loginButton)
            uiDecorator.styleSecondaryButton(forgotPasswordButton)
            uiDecorator.styleTextButton(phoneToggleButton)
            uiDecorator.styleTextButton(emailToggleButton)

            phoneToggleButton.setOnClickListener(AuthClickListener(this@LoginFragment, 0))
            emailToggleButton.setOnClickListener(AuthClickListener(this@LoginFragment, 1))

            // Observers are bound to viewLifecycleOwner, so they stop delivering when the view is
            // destroyed even while the fragment lives on.
            presenter.bothMethodsAllowed.asLiveData()
                .observe(viewLifecycleOwner, Observer(ViewCallback(this@LoginFragment, 1)))
            presenter.contactMethod.asLiveData()
                .observe(viewLifecycleOwner, Observer(ViewCallback(this@LoginFragment, 2)))
            // mapLatest cancels a transform still running when a new contact method arrives, so
            // only the latest method's result reaches ViewCallback kind 3.
            presenter.contactMethod.mapLatest(ContactMethodTransform(0, null, this@LoginFragment)).asLiveData()
                .observe(viewLifecycleOwner, Observer(ViewCallback(this@LoginFragment, 3)))

            // The password field is only shown for flows that ask for one
            if (presenter.isPasswordRequired) {
                AppUtils.setVisible(passwordInputLayout, true)
                // The keyboard's done action goes to the password field when it is shown and to
                // the credential input otherwise, each with a different BuildChannel kind.
                AppUtils.setOnDoneAction(passwordInput, BuildChannel(this@LoginFragment, 1))
            } else {
                AppUtils.setVisible(passwordInputLayout, false)
                AppUtils.setOnDoneAction(credentialInput, BuildChannel(this@LoginFragment, 2))
            }

            loginButton.setOnClickListener(AuthClickListener(this@LoginFragment, 3))

            forgotPasswordButton.setOnClickListener(AuthClickListener(this@LoginFragment, 2))

            // Runs LoginLaunchBlock on the main dispatcher in the fragment's lifecycleScope, which
            // is cancelled when the fragment is destroyed, not when only its view is.
            this@LoginFragment.lifecycleScope.launch(Dispatchers.Main, block = LoginLaunchBlock(this@LoginFragment, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = presenter
        val incomingCredential = arguments?.getParcelableCompat("credential", Credential2::class.java)
        val encodedPassword = arguments?.getByteArray("passEnc")
        val decodedPassword = encodedPassword
            ?.let { PasswordCodec.decode(it) }
            ?.let { String(it) }

        // An incoming credential is kept only when its value is not blank and the login method
        // allows its kind, and it is then rebuilt as a new object. Otherwise preferences are read,
        // and with both methods allowed the stored email is tried before the stored phone.
        val credential = incomingCredential
            ?.takeIf { !it.value.isBlank() }
            ?.let { cred ->
                when (cred) {
                    is PhoneCredential ->
                        if (p.credentialUtils.isPhoneLogin() || p.credentialUtils.isBothLogin()) cred.credential.let { PhoneCredential(it) } else null
                    is EmailCredential ->
                        if (p.credentialUtils.loginMethod == ContactMethod.EMAIL || p.credentialUtils.isBothLogin()) cred.credential.let { EmailCredential(it) } else null
                }
            }
            ?: if (p.credentialUtils.isPhoneLogin()) {
                p.storageHelper.preferences.getString("stored_user_phone", null)?.let { PhoneCredential(it) }
            } else if (p.credentialUtils.loginMethod == ContactMethod.EMAIL) {
                p.storageHelper.preferences.getString("stored_user_email", null)?.let { EmailCredential(it) }
            } else {
                p.storageHelper.preferences.getString("stored_user_email", null)?.let { EmailCredential(it) }
                    ?: p.storageHelper.preferences.getString("stored_user_phone", null)?.let { PhoneCredential(it) }
            }

        // The credential must be set before the login call below, because login reads
        // credential.value and treats null as a missing credential.
        p.credential.value = credential

        // The contact method follows the chosen credential, so a stored email under a both-methods
        // setup moves the initial PHONE selection to that credential's type.
        credential?.type
            ?.let { if (p.contactMethod.value != it) p.contactMethod.value = it }

        // A password passed in the arguments starts a login immediately, before any view exists.
        decodedPassword
            ?.let { p.login(it) }
    }

    fun showMessage(message: String) {
        MessageDialog.show(
            getString(R.string.n_success_title),
            message,
            childFragmentManager
        )
    }

    /**
     * The password field is hidden exactly when the config is PASSWORD_VERIFY, and in that flow
     * login does not check for blank, so empty text passes straight through.
     */
    fun submitLogin() {
        val selected = selectedCredential ?: return
        val content = binding.passwordInput.text?.toString() ?: return
        val loginPresenter = presenter
        if (loginPresenter.contactMethod.value != selected.type)
            loginPresenter.contactMethod.value = selected.type
        // Kind 3 makes LoginActionHandler normalize each string handed over by the credential's
        // map, and the rebuilt credential replaces the presenter's.
        LoginActionHandler(loginPresenter, 3)
            .let { handler -> selected.map { handler(it) as String } }
            .let { loginPresenter.credential.value = it }
        activity?.let { AppUtils.hideKeyboard(it) }
        presenter.login(content)
    }
}
