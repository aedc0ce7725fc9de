package app.userdetails

internal suspend fun UserDetailsFragment.observeFeatureFlags() {
    val userDetailsPresenter = getPresenter()
    // A StateFlow never completes, so this call never returns until it is cancelled.
    userDetailsPresenter.featureFlagState.collect(
        UserDetailsCollector(this, 1)
    )
}
