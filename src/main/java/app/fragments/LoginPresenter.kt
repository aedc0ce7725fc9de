/*
 * Holds the login screen's state and runs the login request. contactMethod and credential are
 * state flows that the fragment writes and observes. login validates the current credential, then
 * either hands it with the password to the parent AuthPresenter or runs a ban check, an instance
 * id lookup and the login request as one Rx chain whose outcome goes to callbacks.
 */
package app.fragments

import account.support.ContactMethod
import account.support.LoginTypeChecker
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.BanCheckAction
import app.checkin.BanManager
import app.checkin.DispatchingCallback
import app.checkin.ResultMapper
import app.checkin.SignUpResultHandler
import app.checkin.StoredStateProvider
import app.common.LoginAnalyticsEvent
import auth.IamConfig
import app.requests.LoginRequestFunction
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.auth.model.AuthPresenter
import app.auth.model.VerifiedLogin
import auth.login.Credential2
import auth.login.EmailCredential
import auth.login.PhoneCredential
import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import app.credential.secondary.getInstanceId

class LoginPresenter(
    val sdkHelper: AppRepository,
    val storageHelper: PepperPreferences,
    val loadingManager: DialogFactory,
    val credentialUtils: LoginTypeChecker,
    val resourceManager: ResourceManager,
    val antiFraudManager: BanManager,
    val configDataManager: ConfigDataManager,
    val instanceIdManager: StoredStateProvider,
    val parentPresenter: AuthPresenter
) : BasePresenter() {

    /**
     * True for every IAM config except PASSWORD_VERIFY, where the password step is handed to the
     * parent presenter instead.
     */
    val isPasswordRequired = configDataManager.iamConfig != IamConfig.PASSWORD_VERIFY

    val contactMethod: MutableStateFlow<ContactMethod>

    val credential: MutableStateFlow<Credential2?>

    val bothMethodsAllowed: Flow<Boolean>

    init {
        val method = credentialUtils.loginMethod
        // With both methods allowed, phone is selected first
        contactMethod = MutableStateFlow(if (method == ContactMethod.BOTH) ContactMethod.PHONE else method)
        credential = MutableStateFlow(null)
        // This is a single fixed value, so the allowed methods never change during the presenter's
        // life.
        bothMethodsAllowed = flowOf(method == ContactMethod.BOTH)
    }

    /**
     * Switching method clears a credential of the other type. For example, moving from PHONE to
     * EMAIL with a phone credential set leaves credential null, while choosing the current method
     * changes nothing.
     */
    fun selectContactMethod(method: ContactMethod) {
        if (contactMethod.value != method) {
            contactMethod.value = method
            val value = credential.value
            if (method != value?.type) {
                credential.value = null
            }
        }
    }

    /** The phone and email tabs of the login screen (AuthClickListener kinds 0 and 1). */
    fun setLoginType(method: ContactMethod) = selectContactMethod(method)

    fun login(password: String) {
        val cred = credential.value
        // Checks run in order: missing credential, invalid credential, then the config. Each
        // failure hands a callback to runWhenReady and stops.
        if (cred == null) {
            runWhenReady(ResultMapper(20))
            return
        }
        if (!credentialUtils.isValid(cred)) {
            runWhenReady(SignUpResultHandler(cred, 2))
            return
        }
        when (configDataManager.iamConfig) {
            // There is no blank-password check on this path; the password is passed on as given.
            IamConfig.PASSWORD_VERIFY -> VerifiedLogin(cred, password)
                .let { parentPresenter.currentStep.value = it }
            else -> {
                if (password.isBlank()) {
                    runWhenReady(ResultMapper(22))
                    return
                }
                val credValue = when (cred) {
                    is PhoneCredential -> "phone"
                    is EmailCredential -> "email"
                }
                val onLoggedIn = LoginActionHandler(this, 0)
                // The analytics events are tagged phone or email. Kind 12 fires when the chain is
                // subscribed, then kind 10 fires on success or kind 11 on error.
                Completable.fromAction(BanCheckAction(antiFraudManager))
                    .andThen(instanceIdManager.getInstanceId())
                    .flatMap(LoginRequestFunction(this, cred, password, 4))
                    .doOnSubscribe(LoginAnalyticsEvent(credValue, 12))
                    .doOnSuccess(LoginAnalyticsEvent(credValue, 10))
                    .doOnError(LoginAnalyticsEvent(credValue, 11))
                    .compose(BanCheckAction(antiFraudManager))
                    .subscribe(
                        { onLoggedIn(it) },
                        { DispatchingCallback(this, 6, cred).invoke(it) }
                    )
                    .let { disposables.add(it) }
            }
        }
    }
}
