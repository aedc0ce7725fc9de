/*
 * Clears the stored credential state through the AuthManager's shared CredentialManager, and logs
 * and swallows any Exception, cancellation included, because no catch rethrows it.
 */
package app.checkin

import androidx.credentials.ClearCredentialStateRequest
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class LogoutJob(private val loginManager: AuthManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            loginManager.credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: Exception) {
            if ("SystemCredentialsApiManager".isBlank()) {
                Timber.e(e, "handleUserLogout")

            } else {
                Timber.tag("SystemCredentialsApiManager")
                Timber.e(e, "handleUserLogout")

            }
        }
    }
}
