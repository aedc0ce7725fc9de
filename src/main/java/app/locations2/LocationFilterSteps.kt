package app.locations2

import app.analytics.DialogFactory
import app.filters.StringPair
import app.logging.ErrorLogger
import app.storage.AppRepository
import app.ui.dialog.MessageDialog
import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.locations.LocationsTagGroupApiModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The steps of the venue screen's filter load (LocationsFragment.onCreate): the tenant's tag
// groups are fetched once, shown in the filters dialog, and the screen's pre-selected filters are
// applied.

/** The repository's API client and error step, under the names the filter load reads them by. */
val AppRepository.services get() = pepperSdk
val AppRepository.errorHandler get() = rxUtils

/** The loading dialog shown while the filters load ([kind] 14: shown by the progress step). */
fun progressOperation(progressController: DialogFactory, message: Int, kind: Int): MessageDialog =
    progressController.createDialog(message)

/** Kind 18: the answer's tag groups as the dialog shows them, each with its tags in a list. */
class ResponseMappers(private val kind: Int) : Function<ItemsListResponse<LocationsTagGroupApiModel>, List<LocationsTagGroup>> {
    override fun apply(response: ItemsListResponse<LocationsTagGroupApiModel>): List<LocationsTagGroup> =
        response.items.map { LocationsTagGroup(it.id, it.name, it.isMatchAll, it.sort, it.tags.values.toMutableList()) }
}

/** Kind 18: a failed filter load leaves the screen without filters. */
class ErrorFallbacks(private val kind: Int) : Function<Throwable, List<LocationsTagGroup>> {
    override fun apply(error: Throwable): List<LocationsTagGroup> = emptyList()
}

/** Kind 17: an error of the filter load is only logged. */
class ErrorLoggers(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorLogger.log(error, "Loading the location filters failed")
    }
}

/**
 * Kind 18: the loaded tag groups become the filters the dialog offers (the view-model's
 * availableFilters); the filters the screen was opened with are applied when none are yet.
 */
class FilterUpdaters(
    private val viewModel: LocationViewModel,
    private val kind: Int,
    private val preSelectedFilters: List<StringPair>?,
) : Consumer<List<LocationsTagGroup>> {
    override fun accept(groups: List<LocationsTagGroup>) {
        viewModel.availableFilters.value = groups
        if (!preSelectedFilters.isNullOrEmpty() && viewModel.searchTrigger.value.isEmpty()) {
            viewModel.searchTrigger.value = preSelectedFilters
        }
    }
}
