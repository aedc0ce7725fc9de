package app.checkin

/**
 * The ban bookkeeping steps (LoginResultHandler) under the name the reset-password screen builds
 * them by: kind 4 clears the ban once the reset logs the user in.
 */
typealias AntiFraudAction = LoginResultHandler
