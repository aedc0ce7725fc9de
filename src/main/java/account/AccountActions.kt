package account

/** Runs [action] on the account screen once it is attached (BasePresenter.runWhenReady). */
internal fun AccountViewModel.sendEvent(action: (Nothing) -> Any?) = runWhenReady(action)
