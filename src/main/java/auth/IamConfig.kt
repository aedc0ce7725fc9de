package auth

/**
 * How the tenant's app users sign in (the "appUserAuth" of the IAM settings; read by name). With
 * PASSWORD_VERIFY the login screen asks for no password and signs in through a verification of
 * the credential (LoginPresenter's VerifiedLogin); without IAM settings a password is asked.
 */
enum class IamConfig {
    PASSWORD_VERIFY,
}
