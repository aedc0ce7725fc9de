package app.compat

import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import app.cache2.ColorGrid

object TextLayoutRenderer {
    val textRenderSink = DisplayRecorder()

    fun drawLayout(layout: Layout, limit: Int, onItem: (AccessibilityModel.ItemInfo) -> Unit) {
        // Spanned text is drawn into the recorder to get one item per coloured run instead of one
        // per line.
        if (layout.text is Spanned) {
            val sink = textRenderSink
            layout.draw(sink)
            var y = 0
            var lineCount = 0
            var items = sink.items
            
            var m = 0
            while (m < sink.items.size) {
                items = sink.items
                val c1 = items[m]
                // Merge directly adjacent items of the same colour into one
                var next = m + 1
                while (next < items.size && c1.color == items[next].color && c1.bounds.right == items[next].bounds.left) {
                    val r3 = c1.bounds
                    r3.right = items[next].bounds.right
                    // m moves to the last merged item so merged items are not reported again.
                    m = next
                    next += 1
                }
                
                // An item starting below the current line's bottom opens a new line. Reading stops
                // once more than limit lines are seen.
                if (c1.bounds.top >= y) {
                    lineCount += 1
                    if (lineCount > limit) break
                    y = c1.bounds.bottom
                }
                onItem(c1)
                m += 1
            }
            // The recorder is shared between calls, so its items are cleared before returning.
            items.clear()
            return
        }

        val paint = layout.paint
        val basePaintColor = PaintUtils.resolvePaintColor(paint)
        // Fully transparent paint yields no items.
        if (Color.alpha(basePaintColor) == 0) return

        val maxLines = Math.min(limit, layout.lineCount)
        for (i in 0 until maxLines) {
            val chars = layout.text
            var charIndex = layout.getLineStart(i)
            val end = layout.getLineEnd(i)
            
            // Only lines with at least one non-whitespace character produce an item
            while (charIndex < end) {
                if (!chars[charIndex].isWhitespace()) {
                    val left = layout.getLineLeft(i).toInt()
                    val top = layout.getLineTop(i)
                    val right = left + layout.getLineMax(i).toInt()
                    val bottom = layout.getLineBottom(i)
                    val rect = Rect(left, top, right, bottom)
                    onItem(AccessibilityModel.ItemInfo(2, ColorGrid(basePaintColor), rect, null, null, false))
                    break
                }
                charIndex++
            }
        }
    }
}
