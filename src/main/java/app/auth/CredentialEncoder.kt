package app.auth

import android.util.Base64

/**
 * The Authorization header of the sign-in calls (users/login): HTTP Basic with the credential
 * (email or phone number) as user name and the password as secret. A null secret (a verified
 * sign-in without password) sends the credential with an empty secret.
 */
object CredentialEncoder {
    @JvmStatic
    fun encode(credential: String, secret: String?): String {
        val pair = credential + ":" + (secret ?: "")
        return "Basic " + Base64.encodeToString(pair.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
