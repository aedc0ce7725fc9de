package app.location.details

import com.dorvono.peppersdk.model.locations.Location

/**
 * Outcome of the venue fetch started by LocationsDetailsFragment.onCreate: kind 0 receives the
 * fetched Location and publishes it to the screen; kind 1 receives the failure and shows its
 * message once the view is attached.
 */
class LocationResultHandler(private val viewModel: LocationDetailsViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> viewModel.locationLiveData.value = p1 as Location
            else -> {
                val error = p1 as Throwable
                val show = ErrorDisplayAction(error, viewModel, 0)
                viewModel.runWhenReady { view: Any? -> show.invoke(view as LocationsDetailsFragment) }
            }
        }
        return Unit
    }
}
