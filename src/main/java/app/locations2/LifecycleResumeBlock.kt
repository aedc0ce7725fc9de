/*
 * Runs ResumedCollectBlock each time the view lifecycle reaches RESUMED, and cancels it when the
 * lifecycle drops below that state.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LocationsFragment.LifecycleResumeBlock() {
    return viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ResumedCollectBlock()
    }
}
