/*
 * Loads one page of venue search results for a paging list. Each load sends the request's fixed
 * filters with the page key, then marks favourites and converts distances before returning a page.
 * The filters are copied from the LocationsRequest once, so a different request needs a new
 * fetcher. Work runs on the io scheduler, and failures come back as LoadResult.Error rather than
 * as a failed Single.
 */
package locations.list

import androidx.paging.PagingSource.LoadParams as PageParams
import androidx.paging.PagingState as PageState
import app.extensions.nullIfBlank
import app.extensions.nullIfEmpty
import app.favourites.FavoritesRepository
import app.loader.SingleLoader
import app.storage.AppRepository
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.location.summary.LocationsListData
import app.location.summary.SummarisedLocationData

internal class LocationsSingleFetcher(
    private val sdkHelper: AppRepository,
    private val favouriteLocationsManager: FavoritesRepository,
    requestData: LocationsRequest,
) : SingleLoader<String, LocationsListData>() {

    private val categories = requestData.categories
    private val query = requestData.query
    private val tags = requestData.tags
    private val openOnly = requestData.openOnly
    private val location = requestData.location
    private val anchor = requestData.anchor
    private val hasLocation = location != null

    /**
     * A null refresh key makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PageState<String, LocationsListData>): String? = null

    override fun createSingle(params: PageParams<String>): Single<LoadResult<String, LocationsListData>> {
        // A null key (the first load) requests from the start, and later keys are the nextKey each
        // response returned. Page size is capped at 100, so a loadSize of 150 asks for 100.
        val offset = params.key as String?

        return sdkHelper.searchLocations(
            query = query.nullIfBlank(),
            tagFilters = tags.nullIfEmpty() as List<com.dorvono.peppersdk.model.locations.LocationsTagGroup>?,
            favouritesOnly = openOnly,
            buttonTypes = categories.nullIfEmpty() as List<app.buttons.ButtonType>?,
            location = if (hasLocation) location else null,
            startKey = offset,
            pageSize = minOf(100, params.loadSize),
            dialog = null,
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map { response ->
            val favorites = favouriteLocationsManager.getFavouriteLocations()?.toSet() ?: setOf()
            // Favourite ids are read again for every page, off the main thread, and matched as a
            // set.
            val locations = response.items
            // There is no previous key, so pages only append, and a null nextKey ends paging.
            LoadResult.Page(summarise(locations, favorites), null, response.pageSummary.nextKey) as LoadResult<String, LocationsListData>
        }.onErrorReturn { error ->
            LoadResult.Error(error)
        }
    }

    /**
     * Each venue of a page as a list row: starred when its id is among the favourites, with the
     * distance the server measured from the position sent, in km, as metres (none without a
     * position).
     */
    private fun summarise(locations: List<Location>, favorites: Set<String>): List<LocationsListData> =
        locations.map { SummarisedLocationData(it, it.id in favorites, distanceInMeters = if (hasLocation) it.distance?.times(1000) else null) }
}
