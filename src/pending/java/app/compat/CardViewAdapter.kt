/*
 * Turns a CardView's background into render items. The background is drawn into this adapter's
 * recorder, the captured items are copied into the caller's list, and the recorder is then
 * cleared. Cards whose elevation reaches the threshold have their items re-typed first.
 */
package app.compat

import android.view.View
import androidx.cardview.widget.CardView
import app.cache2.ScreenMetrics
import app.wireframe.RenderItem
import app.wireframe.RenderType

internal open class CardViewAdapter : FrameLayoutClass() {
    val recorder = DisplayRecorder()

    /**
     * Null when resolving the CardView class fails.
     */
    override val viewClass: Class<*>? = try {
        CardView::class.java
    } catch (e: Throwable) {
        null
    }

    final override fun collectClipRects(view: View, rects: ArrayList<RenderItem>) {
        if (view !is CardView) return

        // draw into recorder
        val background = view.background
        val recorder = this.recorder
        background.draw(recorder)

        // If the elevation can't be read it counts as 0, so the card is flat. With density 2 the
        // threshold is 10 px, so an elevation of 8 px is flat and 12 px is not.
        val isFlat = runCatching { view.cardElevation }.getOrDefault(0f) < elevationThreshold
        if (isFlat) {
            rects.addAll(recorder.items)
        } else {
            val items = recorder.items.map { it.copy(type = RenderType(2)) }
            rects.addAll(items)
        }
        // Clearing here stops these items from reaching the next card handled by this adapter.
        recorder.items.clear()
    }

    companion object {
        @JvmField
        val elevationThreshold = 5f * ScreenMetrics.density
    }
}
