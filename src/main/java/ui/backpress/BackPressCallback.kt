/*
 * Drives a seekable transition on the root layout from predictive-back events. On start it creates
 * the seek controller and hides the content view and container. Progress events seek to the
 * gesture fraction, a cancel animates back to the start and restores the views, and completion
 * animates to the end and passes the press to baseCallback. The callback starts disabled, so
 * nothing here runs until its owner enables it.
 */
package ui.backpress

import android.view.View
import android.widget.LinearLayout
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentContainerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSeekController
import app.credential.secondary.BackPressTransition
import app.crashlytics.RevealViews
import app.response.setVisibleOrGone

/**
 * Back-press callback that seeks a transition on [root] while a predictive back gesture
 * is in progress. When the back press completes, the callback is disabled and the press
 * is forwarded to [baseCallback].
 */
class BackPressCallback(
    private val root: LinearLayout,
    private val contentView: View?,
    val container: FragmentContainerView?,
    val baseCallback: OnBackPressedCallback
) : OnBackPressedCallback(false) {

    /**
     * Stays null until a gesture starts; every other handler skips its work while it is null.
     */
    private var animator: TransitionSeekController? = null
    /**
     * The transition is built once on first use and reused for later gestures.
     */
    private val lazyState: Lazy<Any?> = lazy(BackPressTransition(this))

    override fun handleOnBackCancelled() {
        animator?.animateToStart(RevealViews(contentView, container))
    }

    override fun handleOnBackPressed() {
        animator?.animateToEnd()
        // Disabling this callback first means the next back press goes to baseCallback rather than
        // to this callback again.
        isEnabled = false
        baseCallback.apply {
            isEnabled = true
            handleOnBackPressed()
        }
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        animator?.run {
            // Seeking is skipped until the controller reports ready, so early progress events are
            // dropped.
            if (!isReady) return
            setCurrentFraction(backEvent.progress)
        }
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        val transition = lazyState.value as Transition
        animator = TransitionManager.controlDelayedTransition(root, transition)
        // These visibility changes come after the delayed transition is set up, so that transition
        // captures them.
        contentView?.let { setVisibleOrGone(it, false) }
        container?.let { setVisibleOrGone(it, false) }
    }
}
