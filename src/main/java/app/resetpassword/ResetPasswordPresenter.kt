package app.resetpassword

/**
 * The reset-password screen's presenter under the name the Rx steps of
 * app.checkin.DispatchingCallback (kinds 22 to 24) read it by.
 */
typealias ResetPasswordPresenter = ResetPasswordViewModel
