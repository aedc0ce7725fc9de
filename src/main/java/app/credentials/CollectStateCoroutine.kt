package app.credentials

import androidx.lifecycle.withResumed
import auth.login.Credential

/**
 * Passes the credential on to the credential handler once the fragment is resumed.
 */
internal suspend fun OnboardingFragment.collectState(credential: Credential, password: String) {
    // Waits for RESUMED, so the handler never runs while the fragment is paused.
    lifecycle.withResumed {
        credentialHandler.handle(credential, password)
    }
}
