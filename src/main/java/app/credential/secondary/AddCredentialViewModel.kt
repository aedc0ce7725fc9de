/*
 * Validates an email or phone credential typed on the secondary-credential sheet and sends it
 * through the repository. Progress is published on three BehaviorSubjects that the fragment
 * observes. mode picks the kind: 0 is email and 1 is mobile, and any other value fails validation
 * and sends nothing. On success the returned credential is stored and codeSentSubject moves to 1.
 */
package app.credential.secondary

import app.base.BasePresenter
import app.storage.AppRepository
import app.analytics.ResourceManager
import app.checkout3.ErrorConsumer
import app.checkout3.ErrorMapper
import app.fragment2.ScreenActionHandler
import account.support.LoginTypeChecker
import com.dorvono.peppersdk.model.users.UserCredential

import android.util.Patterns

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class AddCredentialViewModel(
    private val sdkHelper: AppRepository,
    private val rxUtils: ErrorMapper,
    val resourceManager: ResourceManager,
    private val credentialUtils: LoginTypeChecker,
) : BasePresenter() {
    /** The app context, for the error text shown when a failure has no message (LambdaDispatcher kind 0). */
    val context: android.content.Context
        get() = resourceManager.context

    /**
     * Set by the fragment in onCreate, and read on every validation and every request.
     */
    var mode: Int = 0
    var credential: UserCredential? = null

    /**
     * Holds 0 until a code has been sent, then 1; the fragment moves focus and enables submit from
     * it.
     */
    val codeSentSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts at 0, so the resend button shows at first; a subscribed request restarts it from 60.
     */
    val countdownSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    // The state above under the names the sheet's click listener reads.

    /** The same subject as [loadingSubject]: true while a request runs. */
    val progressState: BehaviorSubject<Boolean>
        get() = loadingSubject

    /** The same subject as [countdownSubject]: seconds left before a code can be sent again. */
    val secondsLeft: BehaviorSubject<Int>
        get() = countdownSubject

    /** The repository the credential requests go through. */
    val userRepository: AppRepository
        get() = sdkHelper

    /** The same set as disposables. */
    val disposeBin: io.reactivex.disposables.CompositeDisposable
        get() = disposables

    /** Runs [action] on the sheet once it is attached (BasePresenter.runWhenReady). */
    fun sendEvent(action: (Nothing) -> Any?) = runWhenReady(action)

    fun isValidCredential(credential: String): Boolean {
        // Blank input fails before the mode is read, so "   " gives false in both modes.
        if (credential.isBlank()) return false
        return when (mode) {
            0 -> {
                // Email mode normalizes first, so text that normalizes to null or blank fails, and
                // only the normalized text is matched against the platform email pattern.
                credentialUtils.normalizeCredential(credential = credential)
                    ?.takeUnless { it.isBlank() }
                    ?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                    ?: false
            }
            1 -> credentialUtils.checkStoredCredential(credential)
            else -> false
        }
    }

    fun submitCredential(credential: String) {
        // A second submit or resend while a request runs is dropped.
        if (loadingSubject.value == true) return
        // The !! throws if normalization returns null, so validation below only ever sees non-null
        // text.
        val normalized = credentialUtils.normalizeCredential(credential)!!
        if (!isValidCredential(credential = normalized)) {
            // Invalid input is reported through the sheet as an error, with no request and no
            // countdown.
            IllegalArgumentException(resourceManager.getString(2131952363)).also {
                it.printStackTrace()
                runWhenReady(ErrorAction(it, 0, this))
            }
        } else {
            // Any mode other than 0 or 1 returns here without subscribing.
            val single = when (mode) {
                0 -> sdkHelper.addEmailCredential(
                    credential = normalized,
                    verify = false,
                    dialog = null
                )
                1 -> sdkHelper.addMobileCredential(
                    credential = normalized,
                    verify = false,
                    dialog = null
                )
                else -> return
            }
            // loadingSubject goes to both the subscribe hook and the finally hook, and the
            // fragment's submit button reads it. The kind 2 hook starts the 60-second resend
            // countdown at subscription, before any reply arrives; kind 3 handles success and kind
            // 4 reports the failure. The disposable is kept in disposables beside the countdown.
            single
                .doOnSubscribe(
                    ErrorConsumer(
                        10,
                        ScreenActionHandler(10, loadingSubject)
                    )
                )
                .doFinally(
                    ErrorConsumer(11, loadingSubject)
                )
                .doOnSubscribe(
                    Consumer(
                        CredentialFlowAction(
                            viewModel = this,
                            kind = 2
                        )
                    )
                )
                .subscribe(
                    Consumer(
                        CredentialFlowAction(
                            viewModel = this,
                            kind = 3
                        )
                    ),
                    Consumer(
                        CredentialFlowAction(
                            viewModel = this,
                            kind = 4
                        )
                    )
                )
                .let { disposables.add(it) }
        }
    }
}
