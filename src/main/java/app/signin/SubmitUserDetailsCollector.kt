/*
 * Submits the name, birth date and consent flag when canSubmit allows it, and hands them to
 * UpdateUserDetailsAction on the main thread.
 */
package app.signin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SubmitUserDetailsCollector(viewModel: GoogleSignInViewModel) {
    // A false result ends here, and no request is sent.
    if (viewModel.canSubmit.first() == true) {
        val name = viewModel.nameFlow.value
        // Consent counts only if auto-accept is on, because the switch is hidden otherwise.
        val optInFlag = viewModel.consentFlow.value && viewModel.configDataManager.isAutoAcceptEnabled
        val birthDate = viewModel.birthDateFlow.value
        withContext(Dispatchers.Main) {
            UpdateUserDetailsAction(viewModel, optInFlag, birthDate, name)
        }
    }
}

/** Starts [SubmitUserDetailsCollector] in the view model's scope (the form's submit button, ClickHandler kind 1). */
fun launchSubmitUserDetails(viewModel: GoogleSignInViewModel): kotlinx.coroutines.Job =
    viewModel.scope.launch { SubmitUserDetailsCollector(viewModel) }
