package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws a divider under every row of a vertical list but the last, starting [insetStart] pixels
 * in from the leading edge (the right edge in right-to-left layouts), so it lines up with the
 * row text rather than its icon. Each row gets room below it for the divider's height.
 */
class InsetDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /** Colour of the divider; callers tint [drawable] with it. */
    var color: Int = Color.LTGRAY

    /** What is drawn as the divider: by default a hairline, 1dp high, of [color]. */
    var drawable: Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(this@InsetDividerDecoration.color)
        setSize(0, (context.resources.displayMetrics.density).roundToInt().coerceAtLeast(1))
    }

    /** Pixels between the leading edge of the list and the start of the divider. */
    var insetStart: Int = 0

    /** Pixels between the trailing edge of the list and the end of the divider. */
    var insetEnd: Int = 0

    private val bounds = Rect()

    private fun dividerHeight(): Int = drawable.intrinsicHeight.coerceAtLeast(1)

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else dividerHeight())
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = parent.paddingLeft + if (rtl) insetEnd else insetStart
        val right = parent.width - parent.paddingRight - if (rtl) insetStart else insetEnd
        if (right <= left) return
        canvas.save()
        if (parent.clipToPadding) {
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        }
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (isLast(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            drawable.setBounds(left, bottom - dividerHeight(), right, bottom)
            drawable.draw(canvas)
        }
        canvas.restore()
    }
}
