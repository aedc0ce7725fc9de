/*
 * While the view lifecycle is at least CREATED, collects the view model's anchorState and submits
 * its optional value to the list adapter as PagingData with one item, or none when empty.
 * collectLatest cancels an unfinished submission when a new state arrives.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import app.disposal.Optional2
import kotlinx.coroutines.flow.collectLatest

class LifecycleCollector2(val fragment: LocationSearchFragment) {

    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            (fragment.presenter as MapViewModel).anchorState.collectLatest {
                (fragment.mapController.value as LocationsListAdapter).submitData(
                    PagingData.from(
                        listOfNotNull((it as Optional2<*>).value)
                    )
                )
            }
        }
    }
}
