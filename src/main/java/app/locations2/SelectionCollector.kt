/*
 * Passes each (fine location granted, selectedItem) pair to BillInput kind 6 once both are
 * non-null; the view-model sets selectedItem to whether coarse or fine location is allowed.
 */
package app.locations2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class SelectionCollector(
    private val fragment: LocationsFragment
) {
    suspend fun collect() {
        val viewModel = fragment.presenter as LocationViewModel
        combine(viewModel.fineLocationFlow, viewModel.selectedItem.filterNotNull()) { loc, item ->
            loc to item
        }.collect(BillInput(fragment, 6))
    }
}
