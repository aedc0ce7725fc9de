/*
 * Turns taps, double taps, flings and long presses on an AwardsViewModel into zoom animations,
 * fling runnables or the view's click callbacks, and lets its doubleTapListener see taps first.
 */
package app.ui2

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.OverScroller

class ZoomGestureListener(private val view: AwardsViewModel) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        var consumed = false
        view.apply {
            if (isZoomEnabled) {
                if (doubleTapListener != null) {
                    consumed = doubleTapListener?.onDoubleTap(e) == true
                }
                if (touchState == TouchMode.NONE) {
                    // This toggles the zoom: at exactly minZoom the tap zooms to maxZoom around
                    // the tap point, and at any other zoom it returns to minZoom.
                    val targetZoom = if (currentZoom == minZoom) {
                        maxZoom
                    } else {
                        minZoom
                    }
                    postOnAnimation(ZoomAnimation(view, targetZoom, e.x, e.y, false))
                    // Posting the animation consumes the tap, whatever the user's listener
                    // returned.
                    consumed = true
                }
            }
        }
        return consumed
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        view.apply {
            // stop a running fling before starting a new one
            fling?.let { runnable ->
                runnable.scroller?.let { scroller ->
                    runnable.imageView.setState(TouchMode.NONE)
                    (scroller.overScroller as OverScroller).forceFinished(true)
                }
            }
            // The new runnable is stored so a later fling or touch-down can stop it.
            val runnable = FlingRunnable(this, velocityX.toInt(), velocityY.toInt())
            fling = runnable
            postOnAnimation(runnable)
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return view.doubleTapListener?.onDoubleTapEvent(e) == true
    }

    override fun onLongPress(e: MotionEvent) {
        view.performLongClick()
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Without a double-tap listener, the tap falls back to a normal click.
        return view.doubleTapListener?.onSingleTapConfirmed(e) ?: view.performClick()
    }
}
