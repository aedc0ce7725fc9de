/*
 * Collects the feature flag each time the lifecycle reaches CREATED and cancels the collection
 * when it drops below that state.
 */
package app.userdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun UserDetailsFragment.startUserDetailsCollection() {

    repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeFeatureFlags()
    }
}
