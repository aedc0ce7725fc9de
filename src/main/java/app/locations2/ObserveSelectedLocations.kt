/*
 * Reads the first emitted list of available filters and opens the filters dialog on the main
 * thread only when that list has entries.
 */
package app.locations2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun LocationsFragment.ObserveSelectedLocations() {
    val vm = viewModel
    @Suppress("UNCHECKED_CAST")
    val filters = vm.availableFilters.first() as List<String>?

    if (!filters.isNullOrEmpty()) {
        withContext(Dispatchers.Main.immediate) {
            ShowFiltersDialog(filters)
        }
    }
}
