/*
 * Shows fragment.errorMessage's menu item only while the view-model's items hold a SearchBarItem,
 * via MenuItemUpdater kind 0; a pair is sent only when the flag or item changes.
 */
package app.locations2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchResultsCollector(
    private val fragment: LocationsFragment
) {
    suspend fun collect() {
        val viewModel = fragment.presenter as LocationViewModel
        combine(viewModel.stateFlow, fragment.errorMessage, { items, menuItem ->
            items.any { it is SearchBarItem } to menuItem
        }).distinctUntilChanged().collect(MenuItemUpdater.VISIBILITY_ACTION)
    }
}
