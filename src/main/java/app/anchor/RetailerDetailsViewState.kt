package app.anchor

/**
 * What the nearby-venues home module (NearbyLocationViewModel) asks its view to show besides the
 * venue list: the in-app review prompt when the layout was not loaded, the notice that venues were
 * not fetched because the user did not agree to share data, and (ResetQuery) the prompt for a
 * signed-in guest's missing date of birth, which the home answers with DobEnrollmentDialog
 * (app.dob.promptForBirthDate).
 */
sealed class RetailerDetailsViewState {
    object ReviewOverlay : RetailerDetailsViewState()

    object LocationsNotFetched : RetailerDetailsViewState()

    object ResetQuery : RetailerDetailsViewState()
}
