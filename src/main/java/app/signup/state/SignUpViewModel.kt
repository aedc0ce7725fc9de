package app.signup.state

import account.support.LoginTypeChecker
import android.os.Bundle
import android.os.Parcelable
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.checkin.BanManager
import app.checkin.CallbackAdapter
import app.checkin.RegistrationProgress
import app.checkin.BanCheckAction
import app.checkin.SignUpBodyData
import app.checkin.SignUpFlowFunction
import app.disposal.Optional2
import io.reactivex.Single
import app.coroutines.SwitchFlow
import app.storage.AppRepository
import app.storage.StorageHelper
import app.signup.state.TraceHandle
import com.google.firebase.perf.FirebasePerformance
import com.elnono.tenants.tenantname.managers.SignUpSessionManager
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleDoOnError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import preorder2.PreOrderCallback

class SignUpViewModel : BaseViewModel {

    val signUpManager: SignUpSessionManager
    val resourceManager: ResourceManager
    val storageHelper: StorageHelper
    val sdkHelper: AppRepository
    val credentialUtils: LoginTypeChecker
    val loadingManager: DialogFactory
    val antiFraudManager: BanManager
    val signUpAnalyticsManager: RegistrationProgress
    val configDataManager: ConfigDataManager

    val stepState: MutableStateFlow<SignUpStep?>

    val stepHelper: SwitchFlow

    // The journey's state under the names the back handler (ActionCallback kind 8) uses.
    val manager: SignUpSessionManager
        get() = signUpManager
    val step: MutableStateFlow<SignUpStep?>
        get() = stepState

    /** The journey's session, as the activation step's success hook (hooks.SuccessHooks) takes it. */
    val successHandler: SignUpSessionManager
        get() = signUpManager

    constructor(
        signUpManager: SignUpSessionManager,
        resourceManager: ResourceManager,
        storageHelper: StorageHelper,
        sdkHelper: AppRepository,
        credentialUtils: LoginTypeChecker,
        loadingManager: DialogFactory,
        antiFraudManager: BanManager,
        signUpAnalyticsManager: RegistrationProgress,
        configDataManager: ConfigDataManager
    ) : super() {
        this.signUpManager = signUpManager
        this.resourceManager = resourceManager
        this.storageHelper = storageHelper
        this.sdkHelper = sdkHelper
        this.credentialUtils = credentialUtils
        this.loadingManager = loadingManager
        this.antiFraudManager = antiFraudManager
        this.signUpAnalyticsManager = signUpAnalyticsManager
        this.configDataManager = configDataManager
        // Starts as null, meaning no step yet. No trace is started for it, and saveState skips it.
        stepState = MutableStateFlow(null)
        stepHelper = SwitchFlow(stepState, this, 13)

        // Start a performance trace for every new sign-up step
        scope.launch {
            // collectLatest cancels handling of an older step as soon as a newer one arrives.
            stepState.collectLatest { step ->
                val progress = signUpAnalyticsManager
                // Re-emitting the current step keeps its running trace instead of restarting it.
                if (progress.signUpFlow != step) {
                    progress.signUpFlow = step
                    // The previous step's trace is cancelled before the next one is chosen, so at
                    // most one step trace is live.
                    progress.currentTrace?.cancel()
                    progress.currentTrace = null
                    val handle = when (step) {
                        is RegistrationStep -> TraceHandle("REGISTRATION")
                        is DobStep -> TraceHandle("DOB")
                        ActivationStep -> TraceHandle("ACTIVATION")
                        SecondaryCredentialStep -> TraceHandle("SECONDARY_CREDENTIAL")
                        else -> null
                    }
                    if (handle != null) {
                        // Any trace already on the handle is marked invalid and stopped before
                        // being replaced.
                        val previous = handle.trace
                        if (previous != null) {
                            previous.putAttribute("isValidTrace", "false")
                            previous.stop()
                            handle.trace = null
                        }
                        val trace = FirebasePerformance.getInstance().newTrace(handle.name)
                        handle.trace = trace
                        trace.start()
                    }
                    // This is assigned even when it is null, so a step with no trace name clears
                    // the current trace.
                    progress.currentTrace = handle
                }
            }
        }
    }

    /**
     * Each key is written only when its value is non-null, so every key must be treated as
     * optional on restore.
     */
    override fun saveState(bundle: Bundle) {
        val manager = signUpManager
        val signUpData = manager.signUpData
        if (signUpData != null) {
            bundle.putParcelable("sign_up_data", signUpData)
        }
        val credential = manager.savedCredential
        if (credential != null) {
            // The credential must be Parcelable here, or this cast throws.
            bundle.putParcelable("pending_credential", credential as Parcelable)
        }
        val step = stepState.value
        if (step != null) {
            bundle.putParcelable("sign_up_step", step)
        }
        val lastActivationCall = manager.lastActivationCall
        if (lastActivationCall != null) {
            bundle.putLong("last_activation_call", lastActivationCall.toLong())
        }
    }

    /**
     * With no credential, this fails at once with IllegalArgumentException and never calls the
     * repository. Both paths share the same error handler.
     */
    override fun submitSignUp() {
        val manager = signUpManager
        val credential = manager.getCredential()
        val completable: Completable
        if (credential == null) {
            completable = Completable.error(
                IllegalArgumentException(
                    manager.context.getString(2131952395)
                )
            )
        } else {
            val resource = credential.value
            // The loading dialog is shown before the request starts and is handed to
            // resendActivation.
            val loading = manager.loadingManager.createAndShowDialog(2131952910)
            completable = manager.appRepository.resendActivation(resource, loading).doOnComplete(
                CallbackAdapter(9, manager)
            )
        }
        val disposable = completable.subscribe(
            ActivationResent(this),
            PreOrderCallback(
                15,
                SignUpResultHandler(this, 3)
            )
        )
        // The subscription is kept in disposables so it can be released together with the others.
        disposables.add(disposable)
    }

    /**
     * Registers the user with the submitted form through the steps of SignUpFlowFunction. A
     * sign-in ban in force fails the chain with its message and the form is not kept. Otherwise
     * the form becomes the journey's draft (kind 0) and the registration runs (kind 1): a form
     * without a credential fails as FormError, one without the date of birth the tenant asks for
     * as DOBRequired (the date step); else the device id is read and UsersApi.registerUser is
     * called (marketing consent counts only where the tenant shows the opt-in), the sign-up
     * analytics are logged (SignUpTracker) and on success the referral code is handed on. An
     * account that exists but is not activated comes back as PendingAccount. The outcome moves the
     * journey on (SignUpResultHandler kinds 11 and 0).
     */
    @Suppress("UNCHECKED_CAST")
    fun submitSignUp(body: SignUpBodyData) {
        val manager = signUpManager
        val registration: Single<Any> = Completable.fromAction(BanCheckAction(antiFraudManager))
            .toSingleDefault(Optional2<Throwable>(null))
            .onErrorReturn { Optional2(it) }
            .doOnSuccess { SignUpFlowFunction(manager, body, 0).invoke(it) }
            .flatMap { SignUpFlowFunction(manager, body, 1).invoke(it) as Single<Any> }
        val disposable = registration.subscribe(
            { SignUpResultHandler(this, 11).invoke(it) },
            { SignUpResultHandler(this, 0).invoke(it) }
        )
        disposables.add(disposable)
    }

    /** Shows the string [messageRes] on the sign-up screen (the secondary-credential step's form errors). */
    fun setMessage(messageRes: Int) {
        val message = resourceManager.getString(messageRes)
        runWhenReady { view -> (view as SignUpView).showMessage(message) }
    }

    /**
     * The outcome of the secondary-credential step's request: an added credential finishes the
     * journey; a failure shows its message (or the generic text), and with
     * [emitSignUpStateOnError] the journey stays on the secondary-credential step.
     */
    fun handleSignUpResult(result: Any?, emitSignUpStateOnError: Boolean) {
        if (result is Throwable) {
            val message = result.message ?: resourceManager.getString(app.R.string.error_fallback)
            runWhenReady { view -> (view as SignUpView).showMessage(message) }
            if (emitSignUpStateOnError) {
                stepState.value = SecondaryCredentialStep
            }
        } else {
            stepState.value = FinishedStep
        }
    }

    /** The date-of-birth step as it stands (a fresh one when the journey is elsewhere). */
    val state: DobStep
        get() = stepState.value as? DobStep ?: DobStep()

    /**
     * The date-of-birth step with the date the user confirmed (app.coroutines.ClickHandler kind
     * 26): the step keeps the date, and the last submitted form is registered again with it.
     */
    fun update(step: DobStep) {
        stepState.value = step
        val draft = signUpManager.registrationDraft ?: return
        submitSignUp(draft.copy(dob = step.dateOfBirth))
    }

    fun subscribeToResult(single: SingleDoOnError<*>) {
        // Success and error both go to SignUpResultHandler, using kinds 11 and 0.
        val onSuccess = PreOrderCallback(10, SignUpResultHandler(this, 11))
        val disposable = single.subscribe(
            onSuccess,
            PreOrderCallback(
                11,
                SignUpResultHandler(this, 0)
            )
        )
        disposables.add(disposable)
    }
}
