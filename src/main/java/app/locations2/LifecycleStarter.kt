/*
 * Runs the card scroll observation only while the fragment's view is resumed.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStarter(private val fragment: LocationsFragment) {
    suspend fun start() {
        // The block is cancelled whenever the view drops below RESUMED and restarted on each
        // resume.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CardScrollObserver(fragment).observe()
        }
    }
}
