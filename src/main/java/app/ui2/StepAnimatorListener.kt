package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Moves one step badge of a StepIndicatorView to its new state when its animator starts: the
 * indicator plays the animators one after another, so a badge changes once the steps before it
 * have filled.
 */
class StepAnimatorListener(
    private val enabled: Boolean,
    private val badge: CountBadge,
    private val checked: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        badge.isEnabled = enabled
        badge.isChecked = checked
    }
}
