/*
 * Logs an analytics event each time the observed lifecycle reaches onStop, picking the event name
 * from the sign-up stage held by the RegistrationProgress. Registration stages also attach the
 * list returned by additionalData as event parameters.
 */
package app.checkin

import app.analytics.AnalyticsTracker
import app.onboarding.ActivationStage
import app.onboarding.CompletedStage
import app.onboarding.PreLoginDobStage
import app.onboarding.RegistrationStage
import app.onboarding.SkippedStage

class AppBackgroundObserver(
    val viewModel: RegistrationProgress,
) : androidx.lifecycle.DefaultLifecycleObserver {

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        // The stage is read at the moment of the stop, so a stage change made later doesn't alter
        // the event for this stop.
        when (viewModel.state) {
            is RegistrationStage -> AnalyticsTracker.logEvent("Registration_App_Backgrounded", *viewModel.additionalData().toTypedArray())
            ActivationStage -> AnalyticsTracker.logEvent("Activation_App_Backgrounded")
            is PreLoginDobStage -> AnalyticsTracker.logEvent("PreLogin_DOB_App_Backgrounded")
            // No stage (null) is grouped with completed and skipped, so an observer attached
            // before any stage exists logs nothing.
            CompletedStage, SkippedStage, null -> Unit
            // The other sign-up steps (second credential, activation code, finished) log nothing.
            else -> Unit
        }
    }
}
