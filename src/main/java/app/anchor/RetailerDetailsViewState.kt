package app.anchor

/**
 * What the nearby-venues home module (NearbyLocationViewModel) asks its view to show besides the
 * venue list: the in-app review prompt when the layout was not loaded, the notice that venues were
 * not fetched because the user did not agree to share data, and the reset of the search query.
 */
sealed class RetailerDetailsViewState {
    object ReviewOverlay : RetailerDetailsViewState()

    object LocationsNotFetched : RetailerDetailsViewState()

    object ResetQuery : RetailerDetailsViewState()
}
