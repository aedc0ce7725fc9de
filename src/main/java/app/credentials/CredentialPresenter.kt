/*
 * Runs the sign-in step that uses the system credential manager, and checks a returned Google ID
 * credential against locally stored state. When the presenter stops and no request is flagged yet,
 * onStop builds one request that holds a saved-password option and, when possible, a Google
 * option. It runs that request as an Rx Maybe, wires start, finish, success and error handlers,
 * and keeps the subscription in the shared disposables. verifyCredentials chains a stored-state
 * load into a Google sign-in step on the main thread. The read-only properties expose
 * collaborators under the names other callbacks read.
 */
package app.credentials

import account.support.LoginTypeChecker
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import app.base.BasePresenter
import app.checkin.AuthManager
import app.checkin.CredentialSignInJob
import app.checkin.StoredStateProvider
import app.credential.secondary.LambdaDispatcher
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential as IdentityCredential
import app.rx.SubscribeCallbackAdapter
import app.storage.AppRepository
import app.storage.DialogFactory
import app.analytics.ResourceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.rxMaybe

class CredentialPresenter(
    val systemCredentialsApiManager: AuthManager,
    val sdkHelper: AppRepository,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager,
    val instanceIdManager: StoredStateProvider,
    val credentialValidationManager: LoginTypeChecker
) : BasePresenter() {
    /**
     * While true, onStop builds no credential request.
     */
    var credentialsRequested = false

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The repository, under the name the Google sign-in step (LambdaDispatcher kind 6) uses. */
    val repository: AppRepository
        get() = sdkHelper

    /** The app context, for the Google sign-in step's progress dialog. */
    val context: android.content.Context
        get() = resourceManager.context

    /** The login-type rules under the name the saved-password path (OnboardingCallback) uses. */
    val loginTypeChecker: LoginTypeChecker
        get() = credentialValidationManager

    override fun onStop() {
        if (!credentialsRequested) {
            val manager = systemCredentialsApiManager
            // A null settings object counts as Google sign-in disabled.
            val settings = manager.configDataManager.activeSettings
            // The Google option is only offered when the tenant enables it and it can be built.
            val googleOption = if (settings != null && settings.googleSSOEnabled) {
                // A failure to build the Google option drops only that option, so the
                // password-only request still goes out.
                try {
                    manager.googleLoginManager.buildRequest(true)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // listOfNotNull removes a missing Google option, so the request always has at least
            // the password option. For example, with SSO disabled it holds one option, and with
            // SSO enabled and built it holds two.
            val options = listOfNotNull<CredentialOption>(googleOption, GetPasswordOption())
            val request = GetCredentialRequest(options)
            // rxMaybe starts the suspending job only on subscription, so nothing runs until the
            // subscribe call below.
            val maybe = rxMaybe { CredentialSignInJob(manager, request).invoke(this) }
            val peek = maybe.doOnSubscribe(SubscribeCallbackAdapter(23, OnboardingCallback(this, 5)))
            // doFinally fires once after success, error, empty completion or disposal, so that
            // handler runs on every outcome.
            val withFinally = peek.doFinally(SubscribeCallbackAdapter(24, this))
            // An empty Maybe calls neither handler, so only the finally handler sees that case.
            val disposable = withFinally.subscribe(
                SubscribeCallbackAdapter(25, OnboardingCallback(this, 6)),
                SubscribeCallbackAdapter(17, OnboardingErrorLog())
            )
            disposables.add(disposable)
        }
    }

    fun verifyCredentials(credential: IdentityCredential) {
        // Switching to the main thread before flatMap means the sign-in step and both subscribers
        // run on the main thread.
        val single = instanceIdManager.loadStoredSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(SubscribeCallbackAdapter(18, GoogleSignInRequest(this, credential)))
        val disposable = single.subscribe(
            SubscribeCallbackAdapter(19, OnboardingCallback(this, 1)),
            SubscribeCallbackAdapter(20, OnboardingCallback(this, 2))
        )
        disposables.add(disposable)
    }
}
