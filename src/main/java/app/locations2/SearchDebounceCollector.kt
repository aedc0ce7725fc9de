/*
 * Logs the search text to analytics after 400 ms without a change; blank text is dropped, so
 * clearing the field logs nothing.
 */
package app.locations2

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

class SearchDebounceCollector(
    private val viewModel: LocationViewModel
) {
    suspend fun collect() {
        viewModel.searchQuery
            .debounce(400)
            .filter { it.isNotBlank() }
            .collect(MenuItemUpdater.SEARCH_TRACKER)
    }
}
