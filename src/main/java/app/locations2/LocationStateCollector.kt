/*
 * Folds two fragment flags and three view-model flags into one BindViewState and passes each
 * distinct one to BillInput kind 4. combine waits until every source has emitted once, so nothing
 * is bound before fineLocationFlow gets its first non-null value.
 */
package app.locations2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class LocationStateCollector(
    private val fragment: LocationsFragment
) {
    suspend fun collect() {
        val viewModel = fragment.presenter as LocationViewModel
        combine(
            fragment.expanded,
            viewModel.readyState,
            viewModel.firstRunState,
            fragment.sheetVisible,
            viewModel.fineLocationFlow
        ) { expanded, ready, firstRun, sheetVisible, fineLocation ->
            LocationsBinder.BindViewState(
                sheetExpanded = expanded,
                isReady = ready,
                isFirstRun = firstRun,
                sheetVisible = sheetVisible,
                hasFineLocation = fineLocation
            )
        }.distinctUntilChanged().collect(BillInput(fragment, 4))
    }
}
