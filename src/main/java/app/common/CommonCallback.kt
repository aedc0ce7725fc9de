package app.common

/**
 * The app's shared no-owner callbacks under the name the home actions use; kind 24 is the one run
 * once a check-out completes (it logs the check-out).
 */
typealias CommonCallback = app.callbacks.CallbackDispatcher
