package app.checkin

import app.analytics.ConfigDataManager
import java.util.UUID

class GoogleSignInConfig(
    val context: h.i,
    val configDataManager: ConfigDataManager
) {
    val signInClient = A5.h_2(12, context)

    /**
     * Throws IllegalArgumentException when settings carry no usable web client id; each request
     * gets a fresh random nonce.
     */
    fun buildRequest(filterByAuthorizedAccounts: Boolean): t5.a_2 {
        val googleSignInSettings =
            configDataManager.getActiveSettings()?.googleSSO
        val clientId = googleSignInSettings?.webClientId

        if (clientId == null || clientId.isBlank()) {
            throw IllegalArgumentException("webClientId is null or blank")
        }
        require(clientId.isNotEmpty()) {
            "serverClientId should not be empty"
        }

        val nonce = UUID.randomUUID().toString()
        return t5.a_2(clientId, nonce, filterByAuthorizedAccounts)
    }
}
