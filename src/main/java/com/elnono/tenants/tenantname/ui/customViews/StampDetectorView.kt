package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import app.ui2.TouchDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The area of the stamp-card dialog on which the venue's physical stamp is pressed. A stamp
 * touches the screen with several points at once: each time one more finger (point) goes down,
 * the touch listener (TouchDispatcher kind 0) sends the positions of all points down on
 * [touchSubject]. Once at least [MIN_STAMP_POINTS] points are down together, the detection
 * callback gets their positions; fewer points call the not-enough-points callback. Without a
 * detection callback touches are not consumed.
 */
class StampDetectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var onDetected: ((List<PointF>) -> Unit)? = null
    private var onNotEnoughPoints: (() -> Unit)? = null
    private var subscription: Disposable? = null

    /** Positions of the points down each time another one goes down. */
    val touchSubject: PublishSubject<List<PointF>> = PublishSubject.create()

    /** Told the points of a detected stamp; null while nothing listens. */
    val detectionCallback: ((List<PointF>) -> Unit)?
        get() = onDetected

    init {
        setOnTouchListener(TouchDispatcher(0, this))
    }

    fun setDetectionCallback(callback: (List<PointF>) -> Unit) {
        onDetected = callback
    }

    fun setNotEnoughPointsCallback(callback: () -> Unit) {
        onNotEnoughPoints = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscription = touchSubject.subscribe { points ->
            if (points.size >= MIN_STAMP_POINTS) {
                onDetected?.invoke(points)
            } else {
                onNotEnoughPoints?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        subscription?.dispose()
        subscription = null
        super.onDetachedFromWindow()
    }

    companion object {
        /** The fewest simultaneous points that count as a stamp. */
        const val MIN_STAMP_POINTS = 3
    }
}
