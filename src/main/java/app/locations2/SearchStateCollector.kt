/*
 * transformLatest cancels the running transform whenever a new search state arrives, and each
 * output goes to the BillInput collector.
 */
package app.locations2

import kotlinx.coroutines.flow.transformLatest

internal suspend fun LocationSearchFragment.collectSearchState() {
    val locationViewModel = viewModel as LocationViewModelImpl
    val transform = SearchTransform(null, this, 0)
    val results = locationViewModel.searchState.transformLatest(transform)
    val collector = BillInput(this, 1)
    results.collect(collector)
}
