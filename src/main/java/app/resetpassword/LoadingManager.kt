package app.resetpassword

/** The loading dialogs of the reset-password screen, under the name its view model takes them by. */
typealias LoadingManager = app.analytics.DialogFactory
