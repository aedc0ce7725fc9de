package app.credential

/** The sign-in credential (an email address or a phone number) under the name the sign-up screens import. */
typealias Credential = auth.login.LoginCredential
