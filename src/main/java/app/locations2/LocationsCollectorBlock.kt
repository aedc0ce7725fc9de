/*
 * Collects the view model's selection state through wrapper flows and hands each value to the
 * bottom-sheet selection handler.
 */
package app.locations2

import app.flows.SuspendFlowAdapter
import app.flows.BehaviorWrapper

internal suspend fun LocationsFragment.LocationsCollectorBlock() {
    val vm = viewModel
    BehaviorWrapper(SuspendFlowAdapter(vm.selectionState, 1), 1)
        .collect(BottomSheetSelectionHandler(this, 0))
}
