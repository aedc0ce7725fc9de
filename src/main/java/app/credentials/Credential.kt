package app.credentials

/** The sign-in credential (an email address or a phone number) under the name some callers import it by. */
typealias Credential = auth.login.LoginCredential
