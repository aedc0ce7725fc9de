/*
 * Puts the view-model's item count on the menu item's badge (MenuItemUpdater kind 1) whenever the
 * items, the ready flag or fragment.errorMessage change; emissions with a null menu item are
 * skipped.
 */
package app.locations2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter

class BadgeCountCollector(
    private val fragment: LocationsFragment
) {
    suspend fun collect() {
        val viewModel = fragment.presenter as LocationViewModel
        combine(viewModel.stateFlow, viewModel.readyState, fragment.errorMessage, { items, ready, menuItem ->
            Triple(ready, items.size, menuItem)
        }).filter { it.third != null }.collect(MenuItemUpdater.BADGE_ACTION)
    }
}
