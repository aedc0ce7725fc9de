package account

/**
 * The saved sign-in identity (email or phone) the Credential Manager hands back with a password,
 * under the name app.credential.secondary.LambdaDispatcher kind 5 reads it by.
 */
typealias AccountDetails = auth.login.LoginCredential
