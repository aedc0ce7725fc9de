/*
 * Handles pinch gestures for two kinds of view, chosen by mode. With mode 0 the view is an
 * AwardsViewModel: the start of a pinch switches it to ZOOM, each scale step zooms around the
 * pinch focus, and the end returns it to NONE and animates back if the zoom has left the min–max
 * range. Any other mode treats the view as a CropOverlayView and replaces its crop rectangle with
 * one centred on the focus.
 */
package app.ui2

import android.view.ScaleGestureDetector
import android.view.View
import com.canhub.cropper.CropOverlayView

class ScaleGestureListener(private val view: View, private val mode: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            0 -> {
                with((view as AwardsViewModel)) {
                    val scaleFactor = detector.scaleFactor.toDouble()
                    val focusX = detector.focusX
                    val focusY = detector.focusY
                    scaleImage(scaleFactor, focusX, focusY, true)
                }
                return true
            }
            else -> {
                val overlay = view as CropOverlayView
                val newCropWindowRect = overlay.g.g()
                val left = detector.focusX
                val top = detector.focusY
                val right = detector.focusX
                val bottom = detector.focusY
                val size = detector.currentSpanY / 2
                val size2 = detector.currentSpanX / 2

                // The rectangle extends half a span each way from the focus: a focus of (100, 200)
                // with spans 80 wide and 60 high gives (60, 170, 140, 230).
                val l = left - size2
                val t = top - size
                val r = right + size2
                val b = bottom + size

                // The rectangle is applied only when it is non-empty horizontally, not inverted
                // vertically, starts at or after 0 on both axes and ends within overlay.g.c() and
                // overlay.g.b(); otherwise this pinch step changes nothing.
                if ((l < r) &&
                    t <= b &&
                    l >= 0 &&
                    (r <= overlay.g.c()) &&
                    t >= 0 &&
                    b <= overlay.g.b()
                ) {
                    // Indexed-set syntax, which calls set(l, t, r, b).
                    newCropWindowRect[l, t, r] = b
                    overlay.g.a.set(newCropWindowRect)
                    overlay.invalidate()
                }

                return true
            }
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            0 -> {
                (view as AwardsViewModel).setState(TouchMode.ZOOM)
                // Returning true accepts the gesture, so onScale calls follow.
                return true
            }
            else -> return super.onScaleBegin(detector)
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (mode) {
            0 -> {
                super.onScaleEnd(detector)
                (view as AwardsViewModel).apply {
                    setState(TouchMode.NONE)

                    val curZoom = currentZoom

                    // animate back into the allowed zoom range
                    var targetZoom = curZoom
                    var doAnimate = false
                    // Only an out-of-range zoom animates: with maxZoom 3 and currentZoom 3.5, the
                    // view animates to 3 about its centre.
                    if (currentZoom > maxZoom) {
                        targetZoom = maxZoom
                        doAnimate = true
                    } else if (currentZoom < minZoom) {
                        targetZoom = minZoom
                        doAnimate = true
                    }

                    if (doAnimate) {
                        postOnAnimation(ZoomAnimation(this, targetZoom, (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), true))
                    }
                    return
                }
            }
            else -> {
                super.onScaleEnd(detector)
                return
            }
        }
    }
}
