package app.prompt

/**
 * The sign-up form's phone input helper: the same helper as the sign-in and forgot-password
 * forms use (it reports the typed number in E.164 form when valid and allowed, else null).
 */
typealias InternationalPhoneNumberHandler = app.phone.PhoneNumberInputManager
