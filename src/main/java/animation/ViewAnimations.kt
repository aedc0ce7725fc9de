package animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Height animations for rows that open and close (the modifier options and their summary). The
 * caller starts the returned animation on the view; null means there is nothing to animate.
 */
object ViewAnimations {

    /**
     * Shows [view] and grows it from no height to its measured height over [duration] ms; null
     * when the view is already shown.
     */
    @JvmStatic
    fun expand(view: View, duration: Long): Animation? {
        if (view.visibility == View.VISIBLE && view.layoutParams?.height != 0) return null
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        return object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height = if (interpolatedTime >= 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }.apply { this.duration = duration }
    }

    /**
     * Shrinks [view] from its height to none over [duration] ms and then hides it; null when it
     * is already hidden.
     */
    @JvmStatic
    fun collapse(view: View, duration: Long): Animation? {
        if (view.visibility == View.GONE) return null
        val initialHeight = view.measuredHeight
        return object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime >= 1f) {
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }.apply { this.duration = duration }
    }
}
