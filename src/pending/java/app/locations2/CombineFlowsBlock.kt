/*
 * Chooses a source flow of location data and forwards all its values to the given collector. In
 * nearby mode it maps the anchor locations. Otherwise it combines anchor state with search
 * triggers into pairs, drops equivalent consecutive pairs and maps the result. A second helper
 * forwards the refresh flow the same way.
 */
package app.locations2

import app.flows.BehaviorWrapper
import app.flows.MappedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

internal suspend fun LocationsFragment.CombineFlowsBlock(
    collector: FlowCollector<Any?>,
    isNearby: Boolean
) {
    val vm = viewModel

    val flow = if (isNearby) {
        MappedLocationsFlow(BehaviorWrapper(vm.anchorLocations, 2), 0)
    } else {
        // Each input is deduplicated before combining, so a repeated value on one side does not
        // yield a new pair.
        val anchors = BehaviorWrapper(vm.anchorState, 2).distinctUntilChanged()
        val searches = BehaviorWrapper(vm.searchTrigger, 2).distinctUntilChanged()
        // Pairs of (device location, selected location), skipping equivalent consecutive pairs
        val pairs = combine(anchors, searches) { deviceLocation, location -> Pair(deviceLocation, location) }
            .distinctUntilChanged(ItemComparator.LOCATION_COMPARATOR)
        MappedFlow(1, pairs)
    }

    collector.emitAll(flow)
}

internal suspend fun LocationsFragment.EmitRefreshFlow(
    collector: FlowCollector<Any?>,
    trigger: Unit
) {
    collector.emitAll(refreshFlow)
}
