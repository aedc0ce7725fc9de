package app.location.details

import app.analytics.AnalyticsTracker
import io.reactivex.functions.Action

/**
 * The favourite add or remove of the details screen's star succeeded: the switch is logged for the
 * venue and the star shows [isFavourite] once the view is attached.
 */
class FavouriteChangedAction(private val viewModel: LocationDetailsViewModel, private val isFavourite: Boolean) : Action {
    override fun run() {
        viewModel.locationLiveData.value?.id?.let { AnalyticsTracker.logFavouriteLocationSwitch(it) }
        viewModel.runWhenReady { view: Any? ->
            LocationBinder(view as LocationsDetailsFragment, 1).invoke(isFavourite)
        }
    }
}
