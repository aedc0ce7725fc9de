/*
 * Shows or hides the add-credential button as the feature flag flow emits.
 */
package app.userdetails

internal suspend fun UserDetailsFragment.observeFeatureFlags() {
    val userDetailsPresenter = presenter
    userDetailsPresenter.featureFlagState.collect(
        UserDetailsCollector(this, 1)
    )
}
