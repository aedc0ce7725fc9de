package app.signin

internal suspend fun SettingsFlowCollector(fragment: GoogleSignInFragment) {
    // Throws ClassCastException if the presenter is not a GoogleSignInViewModel.
    val viewModel = fragment.presenter as GoogleSignInViewModel
    FlowAdapter(viewModel.canSubmit, 1).collect(SignInFlowCollector(fragment, 2))
}
