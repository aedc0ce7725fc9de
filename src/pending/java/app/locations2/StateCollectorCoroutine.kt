package app.locations2

import androidx.paging.PagingData

/**
 * Each PagingData goes to the list adapter; a newer one cancels this submission.
 */
internal suspend fun stateCollectorCoroutine(
    fragment: LocationsFragment,
    state: PagingData<Any>,
) {
    (fragment.listAdapter.value).submitData(state)
}
