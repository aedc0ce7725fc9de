/*
 * Turns a TextView into collected items. Compound drawables become icons placed around the text
 * box, and the text is handed line by line to TextLayoutRenderer through a TextLineSink; when the
 * text is empty, the hint layout is used instead. collectTextLines finds the layout's origin from
 * compound padding, horizontal scroll and vertical gravity. Clickable views get the BUTTON role,
 * and horizontally scrollable ones report their scroll offset. Time spent collecting lines is
 * added to the shared TextTiming counters.
 */
package app.compat

import android.graphics.Point
import android.os.Build
import android.text.Layout
import android.view.View
import android.widget.TextView
import callbacks.TextLineSink
import handlers.ViewHandler
import kotlin.jvm.internal.Ref
import model.ItemInfo
import model.ViewRole
import reflect.FieldLookup
import stats.TextTiming

open class TextViewHandler : ViewHandler() {

    override fun getViewClass() = TextView::class.java
    override fun getPriority(view: View) = 1

    companion object {
        @JvmStatic
        fun collectTextLines(
            view: TextView,
            layout: Layout,
            utils: ArrayList<ItemInfo>,
        ) {
            // Before API 29 a horizontally scrollable TextView lays out its text 1048576 px wide
            val scrollX =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Scroll only shifts the origin when the view can scroll horizontally.
                    if (view.isHorizontallyScrollable) view.scrollX else 0
                } else {
                    // A null layout compares unequal, so a view that has not been laid out gets no
                    // scroll shift.
                    if (view.layout?.width == 1048576) view.scrollX else 0
                }
            // With compound padding 16 and scrollX 40, startX is -24, moving the text left as it
            // scrolls.
            val startX = view.compoundPaddingLeft - scrollX
            // IntRef hands TextLineSink a shared mutable box rather than a copied Int.
            val startY = Ref.IntRef()
            startY.element = view.compoundPaddingTop

            // 0x60 keeps the bits that tell top (0x20) and bottom (0x40) gravity apart; none set means centered
            when (view.gravity and 0x60) {
                0 -> {
                    // Centered: half the spare height goes above the text; with height 100,
                    // paddings 10 and 10 and layout 40, startY is 10 + 20 = 30.
                    startY.element += (view.height - view.compoundPaddingTop - view.compoundPaddingBottom - layout.height) / 2
                }

                64 -> {
                    // Bottom: all the spare height goes above, so the same numbers give 10 + 40 =
                    // 50; top gravity keeps the top padding.
                    startY.element += view.height - view.compoundPaddingTop - view.compoundPaddingBottom - layout.height
                }
            }

            // The renderer receives the view's maxLines together with the computed origin and the
            // output list.
            TextLayoutRenderer.drawLayout(layout, view.maxLines, TextLineSink(startX, startY, utils))
        }
    }

    /**
     * Clickability alone decides between BUTTON and TEXT.
     */
    override fun getRole(view: View) =
        if (view.isClickable) ViewRole.BUTTON else ViewRole.TEXT

    /**
     * Null for non-TextViews and for views that cannot scroll horizontally; otherwise both scrollX
     * and scrollY are reported.
     */
    override fun getScrollPosition(view: View) =
        if (view is TextView) {
            val horizontallyScrollable =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    view.isHorizontallyScrollable
                } else {
                    view.layout?.width == 1048576
                }
            if (horizontallyScrollable) Point(view.scrollX, view.scrollY) else null
        } else null

    override fun collectDecorationsAfter(view: View, utils: ArrayList<ItemInfo>) {
        super.collectDecorationsAfter(view, utils)
        if (view !is TextView) return
        val textView = view

        // compoundDrawables is ordered left, top, right, bottom, matching indices 0 to 3 below;
        // empty slots are skipped.
        for ((i, drawable) in textView.compoundDrawables.withIndex()) {
            if (drawable == null) continue
            // A drawable for which convertToIcon returns null is skipped.
            val icon = convertToIcon(drawable, null) ?: continue
            val iconRect = icon.bounds

            when (i) {
                // Left: x at the left padding, y centered in the content height; height 100,
                // compound paddings 10 and 10 and a 24 px icon give y = 10 + 40 - 12 = 38.
                0 -> {
                    iconRect.offset(
                        textView.paddingLeft,
                        textView.compoundPaddingTop +
                                (textView.height - textView.compoundPaddingTop - textView.compoundPaddingBottom) / 2 -
                                iconRect.height() / 2
                    )
                    utils += icon
                }

                // Top: centered between the left and right compound paddings, with the top at the
                // top padding.
                1 -> {
                    iconRect.offset(
                        textView.compoundPaddingLeft +
                                (textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight) / 2 -
                                iconRect.width() / 2,
                        textView.paddingTop
                    )
                    utils += icon
                }

                // Right: the icon's right edge sits on the inner edge of the right padding, and y
                // is centered as for the left icon.
                2 -> {
                    iconRect.offset(
                        textView.width - textView.paddingRight - iconRect.width(),
                        textView.compoundPaddingTop +
                                (textView.height - textView.compoundPaddingTop - textView.compoundPaddingBottom) / 2 -
                                iconRect.height() / 2
                    )
                    utils += icon
                }

                // Bottom: centered horizontally, with the icon's bottom edge on the inner edge of
                // the bottom padding.
                3 -> {
                    iconRect.offset(
                        textView.compoundPaddingLeft +
                                (textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight) / 2 -
                                iconRect.width() / 2,
                        textView.height - textView.paddingBottom - iconRect.height()
                    )
                    utils += icon
                }
            }
        }

        // With empty text the hint layout is read through reflection, and any failure is printed
        // so that collection goes on.
        if (textView.text.isEmpty()) {
            TextTiming.calls++
            val startTime = System.nanoTime()
            try {
                (FieldLookup.findMethod(textView.javaClass, Layout::class.java, "getHintLayout")
                    .invoke(textView) as? Layout)?.let { layout ->
                    collectTextLines(textView, layout, utils)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // finally adds the elapsed time even when the lookup throws; the call was counted
                // before the try.
                TextTiming.totalNanos += System.nanoTime() - startTime
            }
        } else {
            TextTiming.calls++
            val startTime = System.nanoTime()
            try {
                // A TextView that has not been laid out has a null layout and adds no lines,
                // though the call is still counted and timed.
                textView.layout?.let { layout ->
                    collectTextLines(textView, layout, utils)
                }
            } finally {
                TextTiming.totalNanos += System.nanoTime() - startTime
            }
        }
    }

    override fun isSimpleSurfaceView(view: View): Boolean {
        // The inherited check must pass, then any compound drawable rejected by
        // isDrawableSupported makes the result false; non-TextViews give false.
        if (super.isSimpleSurfaceView(view) && view is TextView) {
            for (drawable in view.compoundDrawables) {
                if (drawable != null && !isDrawableSupported(drawable)) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
