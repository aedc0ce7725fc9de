package app.login

/**
 * The verified (one-time code) sign-in's presenter, under the name its request step
 * (app.flows.ActionHandler kind 1, the LoginRequestFunction of VerifiedLoginFragment) casts to.
 */
typealias VerificationPresenter = app.login.ui.LoginPresenter
