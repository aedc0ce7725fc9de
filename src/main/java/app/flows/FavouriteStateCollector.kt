package app.flows

import app.location.details.LocationDetailsViewModel
import com.dorvono.peppersdk.model.locations.Location
import kotlinx.coroutines.flow.FlowCollector

/**
 * The venue details' favourite star (LocationDetailsViewModel.onStop; it was kind 3 of the merged
 * ActionHandler2): for each location the view model shows, whether the guest's favourites hold it
 * goes to the state the star observes.
 */
class FavouriteStateCollector(@JvmField val viewModel: LocationDetailsViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        viewModel.loadingLiveData.value = viewModel.storageHelper.isFavourite((value as Location).id)
    }
}
