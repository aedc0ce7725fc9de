/*
 * Runs the confirm-button collection each time the lifecycle reaches CREATED and cancels it when
 * the lifecycle drops below that state.
 */
package app.userdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun UserDetailsFragment.observeUserDetailsLifecycle() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        combineUserDetails()
    }
}
