package app.core

/**
 * The phone field's country choice as DispatchingFunction kind 6 reads it (the fragment that shows
 * the picker and the allowed countries): the sign-up form's phone input helper.
 */
typealias CountrySelection = app.prompt.InternationalPhoneNumberHandler
