package locations.list

import app.core.PageParams
import app.core.PageState
import app.extensions.nullIfBlank
import app.extensions.nullIfEmpty
import app.favourites.FavoritesRepository
import app.loader.SingleLoader
import app.storage.AppRepository
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Loads one page of location search results and pairs it with the set of favourite ids read with
 * that page.
 */
internal class LocationsSingleFetcher(
    private val sdkHelper: AppRepository,
    private val favouriteLocationsManager: FavoritesRepository,
    requestData: LocationsRequest,
) : SingleLoader<Pair<List<Location>, Set<Long>>>() {

    private val categories = requestData.categories
    private val query = requestData.query
    private val tags = requestData.tags
    private val openOnly = requestData.openOnly
    private val location = requestData.location
    private val anchor = requestData.anchor
    private val hasLocation = location != null

    override fun attachTo(target: PageState) = Unit

    override fun createSingle(params: PageParams): Single<Pair<List<Location>, Set<Long>>> {
        // The page key is the server's next-page token, and null asks for the first page. The page
        // size sent is capped at 100, so a request for 250 asks for 100.
        val offset = params.key as String?

        return sdkHelper.searchLocations(
            query = query.nullIfBlank(),
            tagFilters = tags.nullIfEmpty() as List<com.dorvono.peppersdk.model.locations.LocationsTagGroup>?,
            favouritesOnly = openOnly,
            buttonTypes = categories.nullIfEmpty() as List<app.buttons.ButtonType>?,
            location = if (hasLocation) location else null,
            startKey = offset,
            pageSize = minOf(100, params.pageSize),
            dialog = null,
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map { response ->
            val favorites = favouriteLocationsManager.getFavouriteLocations()?.toSet() ?: setOf()
            // A null favourites list from the repository becomes an empty set.
            val locations = response.items
            Pair(locations, favorites)
        }.onErrorReturn { error ->
            throw error
        }
    }
}
