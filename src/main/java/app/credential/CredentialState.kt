package app.credential

/**
 * The reset-password journey's presenter under the name ActivityComponent (SwitchingProvider 11)
 * and app.coroutines.DispatchingFunction0 (kinds 8 to 10) give it.
 */
typealias CredentialState = CredentialPresenter
