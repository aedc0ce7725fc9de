/*
 * Collects birthDateFlow through ViewModelErrorCollector only while the fragment's view is
 * STARTED, and restarts on each start.
 */
package app.signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ViewModelStartedCollector(fragment: GoogleSignInFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ViewModelErrorCollector(fragment)
    }
}
