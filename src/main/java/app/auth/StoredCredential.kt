package app.auth

/**
 * A sign-in credential saved on the device (Credential Manager) that opens the login form
 * prefilled; the same type as the credential the user types in.
 */
typealias StoredCredential = auth.login.LoginCredential
