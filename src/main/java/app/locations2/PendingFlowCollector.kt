/*
 * Forwards every fineLocationFlow value to a BottomSheetEventHandler built with 7 and this
 * fragment.
 */
package app.locations2

internal suspend fun LocationsFragment.PendingFlowCollector() {
    val viewModel = presenter as LocationViewModel
    viewModel.fineLocationFlow.collect(BottomSheetEventHandler(7, this))
}
