package app.ui.base4

/** Runs [action] on the reset-password screen once it is attached (BasePresenter.runWhenReady). */
internal fun ForgotPasswordViewModel.dispatch(action: (Nothing) -> Any?) = runWhenReady(action)
