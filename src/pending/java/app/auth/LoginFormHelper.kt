package app.auth

/**
 * The sign-in form's phone input helper (LoginFragment.binding2), made by the fragment component
 * from the fragment, the phone number parser and the tenant's phone settings.
 */
typealias LoginFormHelper = app.phone.PhoneNumberInputManager
