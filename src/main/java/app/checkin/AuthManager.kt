/*
 * Holds the credential client, Google login manager and config data, and builds the single
 * CredentialManager that the sign-in and logout jobs share.
 */
package app.checkin

import androidx.credentials.CredentialManager
import app.credential.secondary.CredentialClient
import app.credential.secondary.GoogleLoginManager
import app.analytics.ConfigDataManager

class AuthManager(
    val credentialClient: CredentialClient,
    val googleLoginManager: GoogleLoginManager,
    val configDataManager: ConfigDataManager
) {

    val credentialManager: CredentialManager = CredentialManager.create(credentialClient)


}
