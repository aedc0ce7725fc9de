package app.compat

import android.view.View
import android.widget.AbsSeekBar
import app.util3.AppUtils

open class SeekBarInfo : ProgressBarHandler() {
    val targetClass: Class<*> = AbsSeekBar::class.java

    override final fun getChildCount(view: View): Int {
        return 1
    }

    override fun getViewClass(): Class<*>? = targetClass

    override fun collectItems(view: View, list: ArrayList<Any>) {
        super.collectItems(view, list)
        if (view !is AbsSeekBar) return

        // If reading the thumb throws, it counts as no thumb.
        val thumbDrawable = runCatching { view.thumb }.getOrNull()
        
        var result: AccessibilityModel.ItemInfo? = null
        if (thumbDrawable != null) {
            result = DrawableIconConverter.convertToIcon(thumbDrawable, null)
        }
        
        if (result != null) {
            // Shifts the thumb bounds by the same padding and thumbOffset translation AbsSeekBar
            // applies when drawing the thumb.
            result.bounds.offset(view.paddingLeft - view.thumbOffset, view.paddingTop)
        }
        
        AppUtils.addIfNotNull(list, result)
    }

    /**
     * Returns null: the seek bar reports no role of its own.
     */
    override final fun getRole(view: View): AccessibilityModel.ViewRole? {
        return null
    }
}
