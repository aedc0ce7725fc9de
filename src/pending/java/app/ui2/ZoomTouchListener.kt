/*
 * Handles touches on an AwardsViewModel. Every event goes to its scale and gesture detectors;
 * then, while no zoom is in progress, dragging pans the image. The touch matrix is written back as
 * the image matrix, and finally the event is forwarded to the user's listener.
 */
package app.ui2

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

class ZoomTouchListener(private val view: AwardsViewModel) : View.OnTouchListener {
    private val lastPoint = PointF()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view.apply {
            // Without a drawable, events go unconsumed and reach neither detector.
            if (drawable == null) {
                setState(TouchMode.NONE)
                return false
            }

            // Feeding the detectors first lets a starting pinch switch the state to ZOOM, which
            // skips the drag handling below.
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)

            val curr = PointF(event.x, event.y)
            val matrix = touchMatrix
            if (touchState == TouchMode.NONE ||
                touchState == TouchMode.DRAG ||
                touchState == TouchMode.FLING
            ) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastPoint.set(curr)
                        fling?.let { runnable ->
                            runnable.scroller?.let { scroller ->
                                runnable.imageView.setState(TouchMode.NONE)
                                (scroller.overScroller as OverScroller).forceFinished(true)
                            }
                        }
                        setState(TouchMode.DRAG)
                    }
                    MotionEvent.ACTION_MOVE -> if (touchState == TouchMode.DRAG) {
                        val deltaX = curr.x - lastPoint.x
                        val deltaY = curr.y - lastPoint.y
                        // no dragging along an axis where the image fits into the view
                        val fixTransX = if (imageWidth <= viewWidth) 0f else deltaX
                        val fixTransY = if (imageHeight <= viewHeight) 0f else deltaY
                        matrix.postTranslate(fixTransX, fixTransY)
                        fixTrans()
                        // Updating the last point makes each move apply only the motion since the
                        // previous event.
                        lastPoint.set(curr.x, curr.y)
                    }
                    MotionEvent.ACTION_UP ->
                        setState(TouchMode.NONE)
                    MotionEvent.ACTION_POINTER_UP -> setState(TouchMode.NONE)
                }
            }
            imageMatrix = matrix

            // call users listener if set
            userTouchListener?.onTouch(v, event)
        }
        // Every event that arrives while a drawable is set is consumed.
        return true
    }
}
