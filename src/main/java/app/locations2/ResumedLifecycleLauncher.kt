/*
 * Restarts PendingFlowCollector whenever the view lifecycle resumes; repeatOnLifecycle cancels it
 * once the lifecycle drops below RESUMED.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LocationsFragment.ResumedLifecycleLauncher() {
    return viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        PendingFlowCollector()
    }
}
