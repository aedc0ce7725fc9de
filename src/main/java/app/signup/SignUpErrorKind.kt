package app.signup

/**
 * The first invalid field of the sign-up form, in the order the form checks them; the submit
 * listener scrolls to the field by the ordinal, so the order must follow the form.
 */
enum class SignUpErrorKind {
    FIRST_NAME,
    LAST_NAME,
    CREDENTIAL,
    PASSWORD,
    REPEAT_PASS,
    USE_DATA,
}
