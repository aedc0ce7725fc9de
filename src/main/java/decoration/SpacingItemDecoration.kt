package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels between the items of a list: every item but the first gets the gap
 * before it, along the list's direction (a grid's items get it on all sides, halved, so two
 * neighbours add up to one gap). A negative spacing pulls the items together by that much.
 */
class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    /** A spacing of [spacingPx] pixels, rounded down. */
    constructor(spacingPx: Float) : this(spacingPx.toInt())

    /** A spacing of [spacingDp] density-independent pixels. */
    constructor(context: Context, spacingDp: Int) :
        this((spacingDp * context.resources.displayMetrics.density).toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is androidx.recyclerview.widget.StaggeredGridLayoutManager ||
            layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
            val half = spacing / 2
            outRect.set(half, half, half, half)
            return
        }
        if (parent.getChildAdapterPosition(view) <= 0) return
        val horizontal = (layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
            ?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = spacing else outRect.top = spacing
    }
}
