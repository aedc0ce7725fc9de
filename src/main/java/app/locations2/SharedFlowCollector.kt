/*
 * Pairs the latest cacheManagerState value with the view model's anchorState and hands each pair
 * to BottomSheetEventHandler(this, 8).
 */
package app.locations2

import kotlinx.coroutines.flow.combine

internal suspend fun LocationsFragment.SharedFlowCollector() {
    val cacheManager = cacheManagerState
    val viewModel =
        presenter
        as LocationViewModel
    val anchorState = viewModel.anchorState
    val combiner: suspend (Any?, Any?) -> Pair<Any?, Any?> = { first, second -> first to second }
    val collector = BottomSheetEventHandler(this, 8)

    // combine emits only after both flows have produced a value.
    combine(cacheManager, anchorState, combiner).collect(collector)
}
