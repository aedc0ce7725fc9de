package app.signup

import auth.login.LoginCredential

/** The credential as the form's credential field shows it: the email address or phone number as entered. */
internal fun LoginCredential.displayValue(): String = value
