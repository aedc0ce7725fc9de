package app.credentials

import androidx.credentials.GetCredentialRequest
import app.checkin.AuthManager
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * The onboarding screen's Google sign-in through the system Credential Manager (the
 * "Sign in with Google" button, AuthOptionClickListener action 0), on the [AuthManager]'s
 * Credential Manager, activity and Google option builder.
 */
class CredentialsApi(private val manager: AuthManager) {

    /**
     * The "Sign in with Google" option; with [filterByAuthorizedAccounts] false every Google
     * account on the device is offered, so a new user can sign up too.
     */
    fun buildCredentialOption(filterByAuthorizedAccounts: Boolean): GetGoogleIdOption =
        manager.googleLoginManager.buildRequest(filterByAuthorizedAccounts)

    /** Shows the system sheet for [request] and returns the chosen Google account's ID token credential. */
    suspend fun getCredential(request: GetCredentialRequest): GoogleIdTokenCredential {
        val credential = manager.credentialManager.getCredential(manager.credentialClient, request).credential
        return GoogleIdTokenCredential.createFrom(credential.data)
    }
}

/** The Google sign-in calls, under the name the onboarding buttons reach them by. */
val AuthManager.credentialsApi: CredentialsApi
    get() = CredentialsApi(this)
