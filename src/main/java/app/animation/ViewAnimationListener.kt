package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView

/**
 * Update listener shared by several animations; [type] selects which target [instance] is updated.
 */
class ViewAnimationListener(val type: Int, val instance: Any) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value must be a Float for type 3 and an Int for type 2; any other value type
     * throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            2 -> {
                (instance as ProgressBar).setProgress(animation.animatedValue as Int)
            }
            3 -> {
                (instance as CustomProductVisualiserImageView).setCardElevation(animation.animatedValue as Float)
            }
        }
    }
}
