/*
 * Merges the fine-location flag, the anySelected triple and both selections into a FiltersState
 * for FilterStateStep kind 4. Nothing flows until every source is non-null; a burst of changes
 * within 50 ms yields only the last state, and equal repeats are dropped.
 */
package app.locations2

import app.locations2.FilterStateStep as SuspendStepper
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class SearchFilterCollector(
    private val viewModel: LocationViewModel
) {
    suspend fun collect() {
        combine(
            viewModel.fineLocationFlow,
            viewModel.anySelected,
            viewModel.secondSelection.filterNotNull(),
            viewModel.firstSelection.filterNotNull()
        ) { hasLocation, anySelected, second, first ->
            FiltersState(hasLocation, anySelected, second, first)
        }.debounce(50).distinctUntilChanged().collect(SuspendStepper(4, viewModel))
    }
}
