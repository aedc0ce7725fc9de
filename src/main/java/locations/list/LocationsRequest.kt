package locations.list

import android.location.Location

/**
 * One venue-list query: the service types ([categories]), the search text, the selected tag
 * groups, whether only favourites are wanted ([openOnly], the favourites switch), the device
 * position if known, and the position the list is anchored to. A new request starts paging from
 * the first page (LocationsSingleFetcher).
 */
data class LocationsRequest(
    val categories: List<*>,
    val query: String?,
    val tags: List<*>,
    val openOnly: Boolean,
    val location: Location?,
    val anchor: Location?,
)
