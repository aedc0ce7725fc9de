package auth

/**
 * How a user's credential signs in (the "provider" of a UserCredential; read by name): an e-mail
 * address or a mobile number with a password or code, or a Google or Apple account.
 */
enum class AuthMode {
    EMAIL,
    MOBILE,
    GOOGLE,
    APPLE,
}
