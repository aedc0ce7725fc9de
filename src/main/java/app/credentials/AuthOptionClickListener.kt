/*
 * Handles the onboarding auth buttons, chosen by action. Action 0 asks the presenter's credentials
 * API for a saved credential as an Rx Maybe and sends the result and any error to two
 * OnboardingCallback instances. Actions 1 and 2 log an analytics event and open sign-up or login.
 * Any other action logs a skip event, opens the main screen with the launching intent's extras and
 * finishes the activity.
 */
package app.credentials

import android.view.View
import app.analytics.AnalyticsTracker
import app.util2.SupportUtils
import io.reactivex.Maybe
import kotlinx.coroutines.rx2.rxMaybe

class AuthOptionClickListener(
    private val owner: OnboardingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = owner
        when (action) {
            0 -> {
                // The cast means this path throws if the fragment's presenter is not a
                // CredentialPresenter.
                val presenter = fragment.presenter as CredentialPresenter
                val credentialsApi = presenter.systemCredentialsApiManager.credentialsApi
                // Only building the credential option is guarded; its failure becomes an error Maybe
                val maybe: Maybe<out Any?> = run {
                    val option = try {
                        credentialsApi.buildCredentialOption(false)
                    } catch (e: Exception) {
                        return@run Maybe.error(e)
                    }
                    val list = arrayListOf(option)
                    val request = androidx.credentials.GetCredentialRequest(list.toList())
                    // rxMaybe runs the suspending getCredential call in a coroutine once the Maybe
                    // is subscribed and emits its result.
                    rxMaybe { credentialsApi.getCredential(request) }
                }
                val disposable = maybe.subscribe(
                    OnboardingCallback(presenter, 0),
                    OnboardingCallback(presenter, 4)
                )
                // Tied to the presenter's disposables, so the pending request ends when those are
                // disposed.
                presenter.disposables.add(disposable)
                return
            }

            1 -> {
                AnalyticsTracker.logEvent("Onboarding_User_Sign_Up_Tapped")
                val navigator = fragment.navigator
                SupportUtils.startSignUpActivity(navigator.activity, null)
                return
            }

            2 -> {
                AnalyticsTracker.logEvent("Onboarding_User_Log_In_Tapped")
                fragment.navigator.openLogin(null, null)
                return
            }

            else -> {
                AnalyticsTracker.logEvent("Onboarding_User_Skipped_Auth")
                fragment.navigator.openMain(fragment.requireActivity().intent.extras)
                fragment.requireActivity().finish()
                return
            }
        }
    }
}
