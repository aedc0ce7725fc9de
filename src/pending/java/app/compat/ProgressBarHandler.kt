/*
 * Turns a ProgressBar's drawables into ItemInfo entries added after the view's own content, and
 * decides whether the bar can be treated as a simple surface. An indeterminate bar yields one icon
 * from convertToIcon. A determinate bar has its progress drawable drawn into the private
 * DisplayRecorder, whose items are then moved into the caller's list. Either way, bounds are
 * shifted by the left and top padding, and the role follows isIndeterminate.
 */
package app.compat

import android.view.View
import android.widget.ProgressBar
import handlers.ViewHandler
import model.ItemInfo
import model.ViewRole

open class ProgressBarHandler : ViewHandler() {

    override fun getViewClass(): Class<out View> = viewClass
    override fun getPriority(view: View) = 1

    override fun collectDecorationsAfter(view: View, utils: ArrayList<ItemInfo>) {
        super.collectDecorationsAfter(view, utils)
        if (view !is ProgressBar) return
        val progressBar = view
        if (progressBar.isIndeterminate) {
            progressBar.indeterminateDrawable?.let { indeterminateDrawable ->
                val icon = convertToIcon(indeterminateDrawable, null) ?: return
                val iconRect = icon.bounds
                // Offsets the icon's bounds in place. A null icon returns from the whole method
                // and adds nothing.
                iconRect.offset(progressBar.paddingLeft, progressBar.paddingTop)
                utils += icon
            }
        } else {
            progressBar.progressDrawable?.let { progressDrawable ->
                val count = recorder.saveState()
                if (progressBar.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // Mirrors x for right-to-left layouts so progress fills from the right.
                    recorder.translate(
                        (progressBar.width - progressBar.paddingLeft - progressBar.paddingRight).toFloat(),
                        0f
                    )
                    // With width 200 and padding 10 on each side, translating by 180 then scaling
                    // by -1 maps x 0 to 180 and x 180 to 0.
                    recorder.scale(-1f, 1f)
                }
                recorder.clipRect(progressDrawable.bounds)
                progressDrawable.draw(recorder)
                recorder.restoreState(count)
                val items = recorder.items

                // Items are shifted by the padding and moved to utils. The recorder is then
                // cleared for reuse.
                for (item in items) {
                    item.bounds.offset(progressBar.paddingLeft, progressBar.paddingTop)
                    utils += item
                }
                // The recorder is a field reused across calls, so clearing keeps this call's items
                // out of the next one.
                items.clear()
            }
        }
    }

    override fun getRole(view: View) =
        if (view is ProgressBar && view.isIndeterminate) ViewRole.SPINNING_WHEEL
        else ViewRole.PROGRESS

    override fun isSimpleSurfaceView(view: View): Boolean {
        if (super.isSimpleSurfaceView(view) && view is ProgressBar) {
            val indeterminateDrawable = view.indeterminateDrawable
            // A null drawable counts as supported, so only a present, unsupported one makes the
            // view non-simple.
            if (indeterminateDrawable == null || isDrawableSupported(indeterminateDrawable)) {
                val progressDrawable = view.progressDrawable
                if (progressDrawable == null || isDrawableSupported(progressDrawable)) {
                    return true
                }
            }
        }
        // Also reached whenever the superclass check fails or the view is not a ProgressBar.
        return false
    }

    private val recorder = DisplayRecorder()

    private val viewClass = ProgressBar::class.java
}
