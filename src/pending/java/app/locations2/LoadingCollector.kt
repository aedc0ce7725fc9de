package app.locations2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.combine
import locations.list.LocationsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * The latest-value stages behind the locations list: building the request from the
 * search input and filters, paging the request, and filtering each page snapshot.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class LoadingCollector(
    private val locationViewModel: LocationViewModel
) {
    // Pages the request and keeps the pages cached while this request is being collected.
    suspend fun locationViaPaging(
        collector: FlowCollector<PagingData<LocationItem>>,
        request: LocationsRequest
    ) {
        // Caching comes before transformLatest, so a filter change reuses the loaded pages instead
        // of reloading them. A newer snapshot cancels the filtering of the older one.
        coroutineScope {
            collector.emitAll(
                Pager(PagingConfig(pageSize = 50)) { locationViewModel.pagingSource(request) }
                    .flow
                    .cachedIn(this)
                    .transformLatest { data -> combinedRefreshLoading(this, data) }
            )
        }
    }

    // Re-applies the current list filters to the page snapshot whenever they change.
    suspend fun combinedRefreshLoading(
        collector: FlowCollector<PagingData<LocationItem>>,
        data: PagingData<LocationItem>
    ) {
        // Nothing is emitted until both filter flows have produced a value. After that, each
        // change re-filters the same snapshot.
        collector.emitAll(
            combine(locationViewModel.filterByQuery, locationViewModel.selectedSummary) { enabled, summary ->
                enabled to summary
            }.map { (enabled, summary) ->
                withContext(Dispatchers.Default) { ContentMapper(enabled, data, summary)() }
            }
        )
    }

    // Builds a new request whenever the search input or a filter changes; the tick value itself is not used.
    suspend fun loadUnfinishedLoading(collector: FlowCollector<LocationsRequest>, tick: Long) {
        collector.emitAll(
            combine(
                locationViewModel.searchQuery.distinctUntilChangedBy { it.trim() }.debounce(200L),
                locationViewModel.sortOrder,
                locationViewModel.category.distinctUntilChangedBy { it.id },
                locationViewModel.showClosed,
                combine(
                    locationViewModel.userLocation.filterNotNull(),
                    locationViewModel.mapBounds.filterNotNull().distinctUntilChangedBy { it.center },
                ) { location, bounds -> location to bounds },
            ) { query, sort, category, closed, (location, bounds) ->
                LocationsRequest(query, sort, category, closed, location, bounds)
            }
        )
    }
}
