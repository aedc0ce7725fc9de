package app.compat

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/**
 * Only DISAPPEARING transitions on views that are not VISIBLE are tagged.
 */
class TransitionTagger : LayoutTransition.TransitionListener {
    /**
     * If the view became VISIBLE before the end, the tag stays true.
     */
    override final fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
            view.setTag(2131362816, false)
        }
    }

    /**
     * The tag is true from here until endTransition.
     */
    override final fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
            view.setTag(2131362816, true)
        }
    }
}
