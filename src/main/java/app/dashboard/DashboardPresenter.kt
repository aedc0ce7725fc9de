package app.dashboard

import app.location.details.LocationDetailsViewModel
import app.location.details.LocationsDetailsFragment

/**
 * The venue details screen's presenter under the name its load-error step (BootActionFunction
 * case 1) takes it by: the loading state is set, then the error is shown on the screen.
 */
typealias DashboardPresenter = LocationDetailsViewModel

/** Runs [action] with the details screen, now or as soon as it is attached. */
fun LocationDetailsViewModel.dispatch(action: (LocationsDetailsFragment) -> Unit) = runWhenReady(action)
