/*
 * Suspends the caller until the onboarding root view finishes sliding and fading out or in, or
 * resumes at once when the fragment is no longer added or its activity is gone or finishing.
 * Animating out starts immediately. Animating in first waits for layout, because the target offset
 * comes from a view's measured height. In both paths a running animator is cancelled if the
 * calling coroutine is cancelled, and the end action resumes the caller.
 */
package app.credentials

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun OnboardingFragment.animateView(doAnimatIn: Boolean) {
    if (!doAnimatIn) {
        suspendCancellableCoroutine<Unit> { continuation ->
            if (!isAdded || activity?.isFinishing != false) {
                return@suspendCancellableCoroutine continuation.resume(Unit)
            }
            // Slides the root down by its own height while fading to transparent; for a 1200 px
            // tall root, translationY ends at 1200. The end action resumes the caller, and it does
            // not run if the animation is cancelled.
            val outAnimator = binding.root.animate()
                .translationY(binding.root.height.toFloat())
                .alpha(0f)
                .setDuration(requireContext().resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .withEndAction { continuation.resume(Unit) }
            outAnimator.start()
            // Cancelling the coroutine stops the slide-out, so no animation outlives the caller.
            continuation.invokeOnCancellation { outAnimator.cancel() }
        }
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        var animator : ViewPropertyAnimator? = null
        if (!isAdded || activity?.isFinishing != false) {
            continuation.resume(Unit)
        } else {
            // Heights read below are zero before layout, so the animation starts now only when
            // layout is complete and no new pass is pending.
            if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
                // If the view is laid out, start the animation
                continuation.takeIf { it.isActive }?.let {
                    if (!isAdded || activity?.isFinishing != false) {
                        continuation.resume(Unit)
                        return@let
                    }
                    // Ends at translationY equal to the spacer's height rather than zero,
                    // overshooting it briefly; if config_mediumAnimTime were 400, the duration
                    // would be 600 ms.
                    val inAnimator = binding.root.animate()
                        .alpha(1f) // Fully visible
                        .setInterpolator(OvershootInterpolator(2.0f))
                        .translationY(binding.space.height.toFloat())
                        .setDuration(
                            (requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime)
                                .toFloat() * 1.5f).toLong()
                        ) // Duration in milliseconds
                        .withEndAction{
                            continuation.resume(Unit)
                        }
                    inAnimator.start()
                    // Stored so the cancellation handler registered below can stop this animation.
                    animator = inAnimator
                }
            } else {
                // If the view isn't laid out, wait for the layout to happen
                binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removes itself first, so only the first layout pass can start an
                        // animation.
                        binding.root.removeOnLayoutChangeListener(this)
                        // If the coroutine was cancelled before layout, this check keeps a late
                        // layout pass from starting an animation.
                        continuation.takeIf { it.isActive }?.let {
                            if (!isAdded || activity?.isFinishing != false) {
                                continuation.resume(Unit)
                                // Leaves onLayoutChange after resuming, so no animator is created.
                                return
                            }
                            val inAnimator = v.animate()
                                .alpha(1f) // Fully visible
                                .setInterpolator(OvershootInterpolator(2.0f))
                                .translationY(binding.space.height.toFloat())
                                .setDuration((requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime)
                                    .toFloat() * 1.5f).toLong()) // Duration in milliseconds
                                .withEndAction {
                                    continuation.resume(Unit)
                                }
                            inAnimator.start()
                            animator = inAnimator
                        }
                    }
                })
            }
            // The handler reads animator when cancellation happens; if layout has not run yet it
            // is still null and nothing is cancelled.
            continuation.invokeOnCancellation {
                animator?.cancel()
            }
        }
    }
}
