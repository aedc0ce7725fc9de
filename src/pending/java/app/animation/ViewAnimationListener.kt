package app.animation

import android.animation.ValueAnimator
import android.view.View
import app.delegates.ViewHolderRef
import app.progress.CircularProgressBar
import app.views.ViewHolder
import com.google.android.material.textfield.h_2
import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView

/**
 * Update listener shared by several animations; [type] selects which target [instance] is updated.
 */
class ViewAnimationListener(val type: Int, val instance: Any) : ValueAnimator.AnimatorUpdateListener {

    // The view argument is not used; only the delegate is kept.
    constructor(objectDelegate: ViewHolderRef, view: View) : this(1, objectDelegate)

    /**
     * The animated value must be a Float for types 0, 3 and the default branch, and an Int for
     * type 2; any other value type throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val data = instance as LongPressData
                val value = animation.animatedValue as Float
                // Alpha is the fraction scaled to 0..255 and truncated, so 0.5f gives 127 and 1f
                // gives 255.
                data.drawable.setAlpha((255f * value).toInt())
                data.fadeProgress = value
            }
            1 -> {
                // Type 1 never reads the animated value; each frame only redraws the parent of the
                // holder's view.
                val viewHolder = (instance as ViewHolderRef).value as ViewHolder
                (viewHolder.view.parent as View).invalidate()
            }
            2 -> {
                (instance as CircularProgressBar).setProgress(animation.animatedValue as Int)
            }
            3 -> {
                (instance as CustomProductVisualiserImageView).setCardElevation(animation.animatedValue as Float)
            }
            else -> {
                (instance as h_2).d.alpha = animation.animatedValue as Float
            }
        }
    }
}
