/*
 * Keeps SearchResultsCollector running only during the resumed state, restarting it from scratch
 * after every pause.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ResumedSearchLauncher(
    private val fragment: LocationsFragment
) {
    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SearchResultsCollector(fragment).collect()
        }
    }
}
