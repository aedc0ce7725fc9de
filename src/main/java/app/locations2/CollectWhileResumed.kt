/*
 * Runs the locations collector only while the fragment view is resumed, and restarts it on each
 * resume.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LocationsFragment.CollectWhileResumed() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        LocationsCollectorBlock()
    }
}
