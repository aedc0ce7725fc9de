package app.userdetails

import kotlinx.coroutines.flow.combine

/**
 * Collects the presenter's two combined states into the confirm button's enabled state.
 */
internal suspend fun UserDetailsFragment.combineUserDetails() {
    val userDetailsPresenter = presenter

    val up = presenter

    // Confirm is enabled only when some field differs from the stored user and both names are
    // non-blank. It emits nothing before a user loads.
    combine(userDetailsPresenter.combinedState, up.combinedFlow) { hasChanges, isValid ->
        hasChanges && isValid
    }.collect(UserDetailsCollector(this, 0))
}
