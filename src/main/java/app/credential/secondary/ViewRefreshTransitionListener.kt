/*
 * A transition listener for AddSecondaryCredentialFragment that redraws the view and schedules
 * delayed work with its mode.
 */
package app.credential.secondary

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

// Redraws the fragment's view once the transition ends
internal class ViewRefreshTransitionListener(
    private val mode: Int,
    private val fragment: AddSecondaryCredentialFragment
) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        fragment.view?.invalidate()
        // A null view skips both steps; otherwise DelayedRunnable with this mode runs 200 ms
        // later.
        fragment.view?.postDelayed(
            DelayedRunnable(mode, fragment, 1), 200
        )
    }
}
