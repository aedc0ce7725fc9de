/*
 * Reacts to transition events for one of three targets, chosen by `mode`. Mode 0 hides the search
 * container when the transition starts, then reveals it with a circular animation when it ends.
 * Mode 1 calls the detail fragment's onEnterTransitionFinished inside its lifecycle scope. Other
 * modes call into a Transition target and then detach this listener.
 */
package menu.search

import databinding.MenuSearchBinding
import app.response.AppUtils
import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import detail.DetailFragment
import kotlinx.coroutines.launch

// The mode picks which transition owner this listener serves; the target's type depends on it.
class SearchTransitionListener(private val mode: Int, private val target: Any)
    : TransitionListenerAdapter() {
    /**
     * Only the end callback does work for modes 1 and above; the start callback acts only for mode
     * 0.
     */
    public override fun onTransitionEnd(transition: Transition): Unit {
        when (mode) {
            0 -> {
                val fragment = target as PreOrderMenuSearchFragment
                val b = fragment.getBinding() as MenuSearchBinding
                b.searchContainer.setVisibility(android.view.View.VISIBLE)
                val revealTarget = b.searchContainer
                val left = b.searchContainer.getLeft()
                // The reveal centre is 20 dp, converted to pixels, past the container's left
                // value, and vertically centred.
                val offset = AppUtils.dpToPx(20f, fragment.getResources()).toInt()
                val centerX = left + offset
                val centerY = b.searchContainer.getHeight() / 2
                val width = Math.max(revealTarget.getWidth() - centerX, centerX).toDouble()
                val height = Math.max(revealTarget.getHeight() - centerY, centerY).toDouble()
                // The radius reaches the farthest corner from the centre, so the reveal covers the
                // whole view. For example, width 300, height 40 and centre (50, 20) give sqrt(250²
                // + 20²) ≈ 250.8, which is rounded up to 251.
                val endRadius = Math.ceil(Math.sqrt(Math.pow(height, 2.0) + Math.pow(width, 2.0))).toInt()
                val animator: Animator =
                    ViewAnimationUtils.createCircularReveal(revealTarget, centerX, centerY, 0f, endRadius.toFloat())
                animator.start()
            }
            1 -> {
                val detailFragment = target as DetailFragment
                // Launching in lifecycleScope ties the call to the fragment's lifecycle; the
                // coroutine is cancelled if the fragment is destroyed.
                detailFragment.lifecycleScope.launch {
                    detailFragment.onEnterTransitionFinished()
                }
            }
            else -> {
                // Start the next transition once this one has finished
                (target as Transition).P()
                // Removing the listener makes this step run once, even if the same transition is
                // run again.
                transition.removeListener(this)
            }
        }
    }

    public override fun onTransitionStart(transition: Transition): Unit {
        when (mode) {
            0 -> {
                // INVISIBLE keeps the container's size in the layout, which the end callback needs
                // to measure the reveal.
                val fragment = target as PreOrderMenuSearchFragment
                (fragment.getBinding() as MenuSearchBinding).searchContainer.setVisibility(android.view.View.INVISIBLE)
            }
            else -> return
        }
    }

}
