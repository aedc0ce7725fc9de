/*
 * Forwards every birthDateFlow value to SignInFlowCollector(fragment, 1) and never completes on
 * its own.
 */
package app.signin

internal suspend fun ViewModelErrorCollector(fragment: GoogleSignInFragment) {
    val viewModel = fragment.presenter as GoogleSignInViewModel
    viewModel.birthDateFlow.collect(SignInFlowCollector(fragment, 1))
}
