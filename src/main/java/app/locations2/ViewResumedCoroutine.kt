/*
 * Runs the map state collector only while the view is resumed, cancelling it on pause and
 * restarting it on resume.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun viewResumedCoroutine(fragment: LocationsFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        mapStateCollector(fragment)
    }
}
