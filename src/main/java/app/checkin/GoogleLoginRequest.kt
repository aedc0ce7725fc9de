/*
 * Requests a credential from the Credential Manager and converts its data into a
 * GoogleIdTokenCredential. Cancellation and no-credential errors are logged and become null; any
 * other exception, including a failed conversion, is logged and rethrown.
 */
package app.checkin

import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import app.logging.ErrorLogger

class GoogleLoginRequest(
    val signInProvider: GoogleSignInConfig,
    val credentialRequest: androidx.credentials.GetCredentialRequest
) {

    suspend fun login(): Any? = try {
        val response = signInProvider.signInClient.getCredential(
            signInProvider.context,
            credentialRequest
        )
        com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.createFrom(response.credential.data)
    } catch (e: GetCredentialCancellationException) {
        ErrorLogger.log(e, "GoogleLoginManager")
        null
    } catch (e: NoCredentialException) {
        ErrorLogger.log(e, "GoogleLoginManager")
        null
    } catch (e: Exception) {
        ErrorLogger.log(e, "GoogleLoginManager")
        throw e
    }
}
