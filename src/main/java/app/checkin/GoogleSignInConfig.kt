/*
 * Holds a Credential Manager for the activity and builds Google ID options from the web client ID
 * in the active settings.
 */
package app.checkin

import app.analytics.ConfigDataManager
import java.util.UUID

class GoogleSignInConfig(
    val context: androidx.appcompat.app.AppCompatActivity,
    val configDataManager: ConfigDataManager
) {
    val signInClient = androidx.credentials.CredentialManager.create(context)

    fun buildRequest(filterByAuthorizedAccounts: Boolean): com.google.android.libraries.identity.googleid.GetGoogleIdOption {
        val googleSignInSettings =
            configDataManager.getActiveSettings()?.googleSSO
        val clientId = googleSignInSettings?.webClientId

        // A missing settings object, a missing ID or a blank ID all end here with
        // IllegalArgumentException.
        if (clientId == null || clientId.isBlank()) {
            throw IllegalArgumentException("webClientId is null or blank")
        }
        require(clientId.isNotEmpty()) {
            "serverClientId should not be empty"
        }

        // A new random nonce is made for each request, so no two built options share one.
        val nonce = UUID.randomUUID().toString()
        return com.google.android.libraries.identity.googleid.GetGoogleIdOption.Builder().setServerClientId(clientId).setNonce(nonce).setFilterByAuthorizedAccounts(filterByAuthorizedAccounts).build()
    }
}
