package app.signup

/**
 * The sign-up form's text listeners under the name SignUpFragment builds them by: SignUpTextListener,
 * whose kind picks the field the text goes to.
 */
typealias LongPressData = SignUpTextListener
