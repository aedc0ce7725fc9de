/*
 * Keeps per-pointer state for touch input, giving each newly seen Android pointer id a sequential
 * id from the shared companion counter and a tool-type code, and updating its coordinates, offset
 * by the root position, on later events. The detector owns an EventHandler on the main looper.
 * When that handler processes gesture messages, it reads `pointers` and `callback` from this
 * object. The companion also computes the centroid of the first two pointers.
 */
package gesture.recording

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.sorting.ListHelper
import touch.isActionPointerUp
import zoom.ZoomState
import kotlin.math.min

class GestureDetector2(context: Context, val callback : ListHelper) {

    var gestureCallback: EmitterConfig? = null

    val viewConfig: ViewConfiguration = ViewConfiguration.get(context)

    var recorderState: ZoomState? = null

    val handler = EventHandler(this)

    val pointers = HashMap<Int, PointerState>()

    var longPressArmed: Boolean = false
    var moved: Boolean = false
    var tracking: Boolean = false
    var downTime: Long = 0
    var tapCount: Int = 0
    var tapPointers: Int = 0
    var lastTapTime: Long = 0

    fun trackPointer(
        motionEvent: MotionEvent,
        rootX: Float,
        rootY: Float
    ): PointerState {
        // Only the pointer at `actionIndex` is recorded; the root offset is added and `toInt`
        // truncates, so x 10.7 with rootX 100 gives 110.
        val pid = motionEvent.getPointerId(motionEvent.actionIndex)
        val prev = pointers[pid]
        val px = (motionEvent.getX(motionEvent.actionIndex) + rootX).toInt()
        val py = (motionEvent.getY(motionEvent.actionIndex) + rootY).toInt()
        return if (prev == null) {
            // Codes are finger 1, mouse 2, stylus 3, eraser 4 and 5 for any other tool.
            val pointerType = when (motionEvent.getToolType(motionEvent.actionIndex)) {
                MotionEvent.TOOL_TYPE_FINGER -> 1
                MotionEvent.TOOL_TYPE_STYLUS -> 3
                MotionEvent.TOOL_TYPE_MOUSE -> 2
                MotionEvent.TOOL_TYPE_ERASER -> 4
                else -> 5
            }
            // The counter lives in the companion, so ids are shared by every detector;
            // post-increment gives the first pointer 0.
            val cid = pointerCount++
            val ps = PointerState(cid, px, py, pointerType)
            pointers[pid] = ps
            ps
        } else {
            // An existing entry is updated in place and keeps its id and tool type.
            prev.x = px
            prev.y = py
            prev
        }
    }

    val taps = ArrayList<Any>()
    companion object {
        // Source of the ids given to newly seen pointers
        var pointerCount = 0

        // Centroid of the first two pointers, leaving out the one going up
        fun centroid(motionEvent: MotionEvent, rootX: Float, rootY: Float): PointF? {
            val alt = motionEvent.isActionPointerUp
            // A pointer-up with one pointer leaves nothing to average, so there is no centroid.
            if (alt && motionEvent.pointerCount == 1) return null
            var cx = 0f
            var cy = 0f
            var cnt = 0
            for (i in 0 until min(motionEvent.pointerCount, 2)) {
                // The lifting pointer is skipped only when it is index 0 or 1; for pointers at x
                // 100 and 300 with index 1 going up, the average is 100.
                if (alt && motionEvent.actionIndex == i) continue
                cx += motionEvent.getX(i)
                cy += motionEvent.getY(i)
                cnt++
            }
            return PointF(
                rootX + (cx / cnt),
                rootY + (cy / cnt)
            )
        }
    }

}
