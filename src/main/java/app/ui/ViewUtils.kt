package app.ui

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import app.response.AppUtils

/**
 * The view helpers of [AppUtils] under the name the sign-up screen's helpers use.
 */
object ViewUtils {

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) = AppUtils.setVisibleOrGone(view, visible)

    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Float = AppUtils.dpToPx(dp, resources)

    /**
     * The short scale pulse that draws the eye to a field: AppUtils.createPulseAnimator, with the
     * same defaults mask (bit 0 keeps the default duration, bit 1 the default scale, bit 2 starts
     * it at once).
     */
    @JvmStatic
    fun highlightAnimator(view: View, duration: Long, scale: Float, defaultsMask: Int): ObjectAnimator =
        AppUtils.createPulseAnimator(view, duration, scale, defaultsMask)
}
