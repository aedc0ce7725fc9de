/*
 * Runs StartedStateCollector each time the fragment's view reaches STARTED and cancels it when the
 * view stops.
 */
package app.signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleStartedCollector(fragment: GoogleSignInFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        StartedStateCollector(fragment)
    }
}
