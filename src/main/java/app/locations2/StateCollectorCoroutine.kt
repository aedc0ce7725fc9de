/*
 * Passes each paging generation to the list adapter, whose submitData suspends while collecting
 * it.
 */
package app.locations2

import androidx.paging.PagingData
import app.location.summary.LocationsListData

internal suspend fun stateCollectorCoroutine(
    fragment: LocationsFragment,
    state: PagingData<LocationsListData>,
) {
    (fragment.listAdapter.value).submitData(state)
}
