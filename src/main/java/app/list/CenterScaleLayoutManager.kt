/*
 * Fades and shrinks each child by its distance from the list's vertical center. The effect is
 * recomputed after every vertical scroll and after every completed layout. On layout it also pads
 * the view that holds the children, top and bottom, by half the list height minus half the first
 * child's height, so the end items can reach the center.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterScaleLayoutManager(
    orientation: Int
): LinearLayoutManager(null, orientation, false) {

    /**
     * Largest alpha drop, reached at or beyond the reference distance.
     */
    private val alpha = 0.6f
    /**
     * Largest scale drop, e.g. 0.15 gives 0.85 at the edge.
     */
    private val scale = 0.15f
    /**
     * Fraction of half the height where the effect stops growing.
     */
    private val padding = 0.9f

    override fun scrollVerticallyBy(
        dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // Applied after the scroll moves children, so it uses their new offsets.
        applyScaleEffect()
        return scrolled
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        val firstChild = (if (childCount > 0) getChildAt(0) else null) ?: return
        val firstChildHeight = firstChild.height
        // Example: a height of 1000 with a child of 200 gives 400.
        val topPadding = height/2 - firstChildHeight/2
        val curTopPadding = firstChild.parent.let { (it as? View)?.paddingTop ?: 0 }
        // Padding and scroll change only when the value differs, so a stable layout does not keep
        // shifting.
        if (topPadding != curTopPadding) {
            (firstChild.parent as? View)?.setPadding(0, topPadding, 0, topPadding)
            (firstChild.parent as? View)?.scrollBy(0, -topPadding)
        }
        applyScaleEffect()
        super.onLayoutCompleted(state)
    }

    fun applyScaleEffect() {
        val center = this.height / 2.0f
        val paddingScaleReference = center * padding
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)!!
            val childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f
            val distanceFromCenter = abs(center - childCenter)
            val distanceScaleFactor = min(paddingScaleReference, distanceFromCenter)
            // Example: height 1000 gives a reference of 450; a child centered at 275 is 225 away,
            // so scale is 0.925 and alpha 0.7; farther children are clamped at 0.85 and 0.4.
            val scaleFactor = 1.0f - (scale*distanceScaleFactor/paddingScaleReference)
            child.alpha = 1.0f - (alpha*distanceScaleFactor/paddingScaleReference)
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor
        }
    }
}
