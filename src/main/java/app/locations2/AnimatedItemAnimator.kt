/*
 * Extends the default RecyclerView item animator so that additions at adapter position 0 are
 * queued and, once the default pending animations have started, handed together to a
 * StartAddedItemPulses runnable posted on the first queued item's view. Removals, moves and
 * changes are recorded in lists only to size that post delay, and their finish callbacks drop the
 * entries again. The activeAnimators map is shared with the posted runnable, and endAnimation and
 * endAnimations cancel its animators and reset view scale to 1. isRunning also counts queued
 * additions and live animators.
 */
package app.locations2

import android.animation.Animator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import app.crashlytics.StartAddedItemPulses
import java.util.ArrayList
import java.util.WeakHashMap
import kotlin.math.max

class AnimatedItemAnimator : DefaultItemAnimator() {

    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<RecyclerView.ViewHolder>()
    private val pendingChanges = ArrayList<RecyclerView.ViewHolder>()
    @JvmField val activeAnimators = WeakHashMap<RecyclerView.ViewHolder, Animator>()

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        // Snapshot before clearing, so the posted runnable keeps its own list while later
        // animateAdd calls refill the queue.
        val newItems = pendingAdditions.toList()
        pendingAdditions.clear()
        if (newItems.isEmpty()) return

        // The delay waits out removals, then the longer of moves or changes. For example, with
        // removals and moves pending, removeDuration 120 and moveDuration 250 give 120 + max(250,
        // 0) = 370 ms.
        val delay = (if (pendingRemovals.isNotEmpty()) removeDuration else 0L) +
            max(
                if (pendingMoves.isNotEmpty()) moveDuration else 0L,
                if (pendingChanges.isNotEmpty()) changeDuration else 0L
            )
        newItems[0].itemView.postOnAnimationDelayed(StartAddedItemPulses(this, newItems, activeAnimators), delay)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Only items landing at position 0 are queued for the delayed pulse; the rest get just the
        // default add animation.
        if (holder.absoluteAdapterPosition == 0) {
            super.animateAdd(holder)
            return pendingAdditions.add(holder)
        }
        super.animateAdd(holder)
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        val result = super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        // Changes where old and new holder are the same object are not recorded, so they do not
        // lengthen the delay.
        if (oldHolder !== newHolder) {
            pendingChanges.add(oldHolder)
            pendingChanges.add(newHolder)
        }
        return result
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        val result = super.animateMove(holder, fromX, fromY, toX, toY)
        if (result) pendingMoves.add(holder)
        return result
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val result = super.animateRemove(holder)
        pendingRemovals.add(holder)
        return result
    }

    override fun onChangeFinished(item: RecyclerView.ViewHolder, oldItem: Boolean) {
        pendingChanges.remove(item)
    }

    override fun onMoveFinished(item: RecyclerView.ViewHolder) {
        pendingMoves.remove(item)
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder) {
        pendingRemovals.remove(item)
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        pendingAdditions.remove(item)
        // Cancel any pulse animator for this holder and restore full scale, so the view is not
        // left at a partial scale.
        activeAnimators.remove(item)?.cancel()
        item.itemView.scaleX = 1f
        item.itemView.scaleY = 1f
        pendingChanges.remove(item)
        pendingMoves.remove(item)
        pendingRemovals.remove(item)
        super.endAnimation(item)
    }

    override fun endAnimations() {
        pendingAdditions.clear()
        pendingChanges.clear()
        pendingMoves.clear()
        pendingRemovals.clear()
        for ((holder, animator) in activeAnimators) {
            animator.cancel()
            holder.itemView.scaleX = 1f
            holder.itemView.scaleY = 1f
        }
        activeAnimators.clear()
        super.endAnimations()
    }

    override fun isRunning(): Boolean {
        return super.isRunning() || pendingAdditions.isNotEmpty() || activeAnimators.isNotEmpty()
    }
}
