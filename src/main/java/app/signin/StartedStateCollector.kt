package app.signin

import app.response.AppUtils

/**
 * Shows the date-of-birth card of the Google sign-in details form only while the tenant asks new
 * users for their date of birth (the view model's optInFlag).
 */
internal suspend fun StartedStateCollector(fragment: GoogleSignInFragment) {
    val viewModel = fragment.presenter as GoogleSignInViewModel
    viewModel.optInFlag.collect { AppUtils.setVisible(fragment.binding.pickerCard, it as Boolean) }
}
