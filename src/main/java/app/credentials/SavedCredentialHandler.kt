package app.credentials

import auth.login.LoginCredential

/**
 * Hands a password credential the device saved (offered by Credential Manager on the welcome
 * screen) to the login form, which opens with the credential and password filled in.
 */
class SavedCredentialHandler(private val fragment: OnboardingFragment) {

    fun handle(credential: LoginCredential, password: String) {
        fragment.navigationCallback.openLogin(credential, password)
    }
}
