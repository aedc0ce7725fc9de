/*
 * collectLatest cancels the previous submitData when new paging data arrives, so only the newest
 * generation is submitted.
 */
package app.locations2

import kotlinx.coroutines.flow.collectLatest

internal suspend fun viewModelCollector(fragment: LocationsFragment) {
    (fragment.presenter as LocationViewModel).pagingFlow.collectLatest { state ->
        stateCollectorCoroutine(
            fragment,
            state,
        )
    }
}
