package app.crashlytics

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import app.locations2.AnimatedItemAnimator
import app.locations2.ProgressAnimatorListener
import app.response.AppUtils

/**
 * Posted by [AnimatedItemAnimator] once pending removals, moves and changes have had time to
 * play: every item added at the top gets a pulse (scale up to 1.1 and back, 250 ms, started at
 * once). Each running pulse is kept in [activeAnimators] under its item until it ends or is
 * cancelled, so the item animator counts it as running and can cancel it.
 */
class StartAddedItemPulses(
    @JvmField val animator: AnimatedItemAnimator,
    @JvmField val newItems: List<RecyclerView.ViewHolder>,
    @JvmField val activeAnimators: MutableMap<RecyclerView.ViewHolder, Animator>,
) : Runnable {

    override fun run() {
        for (item in newItems) {
            // Mask 7 keeps the default duration and scale and starts the animator.
            val pulse = AppUtils.createPulseAnimator(item.itemView, 0L, 0.0f, 7)
            // The listener drops the item from activeAnimators when its pulse ends.
            pulse.addListener(ProgressAnimatorListener(animator, item))
            activeAnimators[item] = pulse
        }
    }
}
