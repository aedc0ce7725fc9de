/*
 * Asks the shared CredentialManager for a credential with the given request and returns it. Any
 * failure other than cancellation returns null, and both the missing-credential case and other
 * exceptions are logged under the same tag. The scope parameter is not used.
 */
package app.checkin

import androidx.credentials.Credential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class CredentialSignInJob(
    private val owner: AuthManager,
    private val request: GetCredentialRequest
) {

    suspend operator fun invoke(scope: CoroutineScope): Credential? {
        try {
            val b = owner

            val c = request

            return b.credentialManager.getCredential(b.credentialClient, c).credential
        } catch (e: NoCredentialException) {
            if ("SystemCredentialsApiManager".isBlank()) {
                Timber.e(e, "getCredentialForSignIn")

            } else {
                Timber.tag("SystemCredentialsApiManager")
                Timber.e(e, "getCredentialForSignIn")

            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if ("SystemCredentialsApiManager".isBlank()) {
                Timber.e(e, "getCredentialForSignIn")

            } else {
                Timber.tag("SystemCredentialsApiManager")
                Timber.e(e, "getCredentialForSignIn")

            }
        }

        return null
    }
}
