package app.credential.secondary

/**
 * Builds the "Sign in with Google" option of a credential request from the tenant's googleSSO
 * settings: app.checkin.GoogleSignInConfig, under the name AuthManager holds it by.
 */
typealias GoogleLoginManager = app.checkin.GoogleSignInConfig
