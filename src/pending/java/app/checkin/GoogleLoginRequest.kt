package app.checkin

import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import app.logging.ErrorLogger

class GoogleLoginRequest(
    val signInProvider: GoogleSignInConfig,
    val credentialRequest: H1.t_2
) {

    /**
     * Cancellation and having no saved credential both return null as ordinary outcomes; any other
     * exception is logged and rethrown.
     */
    suspend fun login(): Any? = try {
        val response = signInProvider.signInClient.K(
            signInProvider.context,
            credentialRequest
        )
        l6.b_2.o(response.a.b)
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
