/*
 * Collects only the first canSubmit value into SignInFlowCollector(fragment, 2), then completes.
 */
package app.signin

import kotlinx.coroutines.flow.take

internal suspend fun SettingsFlowCollector(fragment: GoogleSignInFragment) {
    val viewModel = fragment.presenter as GoogleSignInViewModel
    viewModel.canSubmit.take(1).collect(SignInFlowCollector(fragment, 2))
}
