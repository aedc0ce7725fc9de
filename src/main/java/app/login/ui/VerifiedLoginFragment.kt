/*
 * Shows the screen where a user confirms a login with a one-time code and a password for a stored
 * credential. onCreate restores the credential from arguments or saved state into
 * presenter.loginDisposable. On the first creation only, it also requests a code.
 * onSaveInstanceState writes the credential back and marks that request as done. bindViews styles
 * the views, highlights the credential in the prompt, sets OTP autofill hints and wires the
 * actions that lead to submit. submit chains a loading indicator, an instance id lookup and the
 * login request, with event callbacks and presenter handlers.
 */
package app.login.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Base64

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import account.support.ContactMethod
import auth.login.Credential
import auth.login.EmailCredential
import auth.login.PhoneCredential
import app.base.BaseFragmentContract
import app.callbacks.BindingCallback
import app.flows.ActionHandler3 as LoginEventCallback
import app.flows.LoginRequestFunction
import app.checkin.RxLambdaAdapter
import app.rx.RxFunctionAdapter
import app.checkin.BanCheckTransformer as LoadingIndicatorAction
import app.text.NamedValue
import app.response.AppUtils.Companion.setOnDoneAction

import com.elnono.tenants.tenantname.databinding.FragmentVerifiedLoginBinding

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.credential.secondary.getInstanceId

class VerifiedLoginFragment :
    BaseViewModelFragment<VerifiedLoginFragment, LoginPresenter, FragmentVerifiedLoginBinding>(),
    BaseFragmentContract {

    override val screenName: String = "VerifiedLoginFragment"

    /**
     * The title is computed once, on the first read of title.
     */
    private val titleLazy = lazy(VerifiedLoginFunction(this, 0))

    override val screen: BaseFragmentContract
        get() = this

    override fun getBindingInflater() = FragmentVerifiedLoginBindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take priority; when they exist, the credential in saved state is not read.
        val bundleToUse = arguments ?: savedInstanceState
        val credential = if (bundleToUse != null) {
            androidx.core.os.BundleCompat.getParcelable(bundleToUse, "credential", Credential::class.java) as Credential?
        } else {
            null
        }
        // isInitiated is true only after onSaveInstanceState has run, so a recreated fragment does
        // not request a second code.
        val isInitiated = savedInstanceState?.getBoolean("isInitiated", false) ?: false

        if (credential != null) {
            val presenter = presenter
            // bindViews and submit read the credential back from loginDisposable, so they depend
            // on this assignment.
            presenter.loginDisposable = credential
            if (!isInitiated) {
                val value = credential.value
                if (value != null) {
                    // Requests a code for the credential once per fragment instance
                    val instanceId = presenter.instanceIdManager.getInstanceId()
                    val codeRequest = CredentialCodeRequest(presenter, value)
                    val completable = SingleFlatMapCompletable(instanceId, RxLambdaAdapter(26, codeRequest) as io.reactivex.functions.Function<String, io.reactivex.CompletableSource>)
                    val onError = PresenterCallback(presenter, 2)
                    val disposable = completable.subscribe(Functions.EMPTY_ACTION, RxLambdaAdapter(27, onError))
                    presenter.disposables.add(disposable)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // isInitiated is written as true even when no request was sent because the credential or
        // its value was null.
        outState.putParcelable("credential", presenter.loginDisposable as Parcelable?)
        outState.putBoolean("isInitiated", true)
    }

    override val title: String
        get() = titleLazy.value as String

    override fun bindViews() {
        binding.apply {
            colorizer().styleText(loginAsTkvProvider)
            colorizer().styleText(otpInfoProvider)
            otpView.applyColors(colorizer())
            colorizer().styleInputLayout(forgotPasswordUrl)
            colorizer().styleEditText(passwordInput)
            colorizer().styleButton(verificationLength)

            val credential = presenter.loginDisposable
            val fullText = SpannableStringBuilder()
            val value = credential?.value
            // When the credential value is absent, an empty string goes into the message.
            val receiver = value ?: ""
            val receiverText = resourceManager().getString(
                2131953037,
                NamedValue("credential", receiver.toString())
            )
            fullText.append(receiverText)

            // Highlights the credential inside the message
            if (value != null) {
                val start = receiverText.indexOf(value)
                if (start != -1) {
                    val end = start + value.length
                    fullText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    fullText.setSpan(RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            loginAsTkvProvider.text = SpannedString(fullText)

            if (credential != null) {
                // Email credentials use one hint for the whole field. Other types get per-position
                // SMS OTP hints, numbered from 1 because the lambda adds 1 to the zero-based
                // index.
                if (credential.type == ContactMethod.EMAIL) {
                    otpView.setAutofillHints("emailOTPCode")
                } else {
                    otpView.setAutofillHints { setOf(androidx.autofill.HintConstants.generateSmsOtpHintForCharacterPosition(it + 1)) }
                }
            }

            otpView.setNextStepId(forgotPasswordUrl.id)
            otpView.setCallbackListener(BindingCallback(this, 24, this@VerifiedLoginFragment))
            setOnDoneAction(passwordInput, VerifiedLoginFunction(this@VerifiedLoginFragment, 1))
            verificationLength.setOnClickListener(VerifiedLoginClickListener(this@VerifiedLoginFragment, 1))

            // The bytes are Base64-decoded before UTF-8 decoding. With no passEnc argument, the
            // field is set to null.
            val pass = arguments?.getByteArray("passEnc")?.let { bytes ->
                String(Base64.decode(bytes, Base64.NO_WRAP), Charsets.UTF_8)
            }
            passwordInput.setText(pass)

            // withResumed waits until the lifecycle reaches RESUMED before focusing the OTP field.
            // The coroutine is cancelled with lifecycleScope if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                lifecycle.withResumed {
                    binding.otpView.focusInput()
                }
            }
        }
    }

    /** The same as [showMessage]; the login callbacks show their errors through it. */
    fun showError(message: String, withAction: Boolean) = showMessage(message, withAction)

    fun showMessage(message: String, withAction: Boolean) {
        // The alert gets an action listener only when withAction is true.
        showAlert(message, if (withAction) VerifiedLoginClickListener(this, 0) else null, false)
    }

    /**
     * This returns silently without a stored credential. A blank code or password dispatches
     * the form-incomplete dialog (IncompleteLoginForm) instead of logging in.
     */
    fun submit() {
        val presenter = presenter
        val code = binding.otpView.currentData
        val password = binding.passwordInput.text?.toString() ?: ""
        val credential = presenter.loginDisposable ?: return
        val credentialValue = credential.value
        // Both fields must be non-blank; input made only of whitespace counts as blank.
        if (!code.isBlank() && !password.isBlank()) {
            // This when has no else branch, so it compiles only if these two types cover every
            // Credential.
            val credentialType = when (credential) {
                is PhoneCredential -> "phone"
                is EmailCredential -> "email"
            }
            val loadingIndicator = presenter.loadingIndicator
            // The loading indicator action runs first. Then the instance id is fetched and passed
            // into the login request.
            val completable = CompletableFromAction(LoadingIndicatorAction(loadingIndicator))
                .andThen(presenter.instanceIdManager.getInstanceId())
            val loginRequest = LoginRequestFunction(password, presenter, credentialValue, code)
            val flatMap = SingleFlatMap(completable, RxFunctionAdapter(0, loginRequest) as io.reactivex.functions.Function<String, io.reactivex.SingleSource<Any>>)
            // The subscribe, success and error event callbacks are tagged with the credential
            // type. compose then applies the loading indicator transformer to the whole chain.
            val onSubscribe = SingleDoOnSubscribe(flatMap, RxLambdaAdapter(23, LoginEventCallback(credentialType, 13)))
            val onSuccess = SingleDoOnSuccess(onSubscribe, RxLambdaAdapter(24, LoginEventCallback(credentialType, 14)))
            val single = SingleDoOnError(onSuccess, RxLambdaAdapter(25, LoginEventCallback(credentialType, 15)))
                .compose(LoadingIndicatorAction(loadingIndicator))
            val onLoginSuccess = RxLambdaAdapter(28, PresenterCallback(presenter, 0))
            val onLoginError = PresenterCallback(presenter, 3)
            // Success and error go to presenter callbacks, and the disposable joins
            // presenter.disposables.
            val disposable = single.subscribe(onLoginSuccess, RxLambdaAdapter(29, onLoginError))
            presenter.disposables.add(disposable)
            return
        }
        // Reached only when the code or the password is blank.
        presenter.dispatch(IncompleteLoginForm())
    }
}
