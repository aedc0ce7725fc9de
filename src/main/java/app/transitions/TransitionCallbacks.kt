package app.transitions

import androidx.transition.Transition
import app.productdetails.InitialLoadCoroutine
import app.productdetails.ProductDetailsOC2Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Transition listeners; [kind] selects which. Kind 1 is the product details screen's: once its
 * shared-element (or enter) transition has ended, it stops listening and starts the screen's
 * first load, tied to the fragment's lifecycle (as the screen does at once when it has no
 * transition to wait on).
 */
class TransitionCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        when (kind) {
            1 -> {
                transition.removeListener(this)
                val fragment = target as ProductDetailsOC2Fragment
                fragment.lifecycleScope.launch { InitialLoadCoroutine(fragment.viewModel).invoke(this) }
            }
        }
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {
        onTransitionEnd(transition)
    }

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
