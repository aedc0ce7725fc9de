package app.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object UiHelpers {

    /** An animator (not started) that scales the view on both axes from [from] to [to]. */
    @JvmStatic
    fun createScaleAnimator(view: View, from: Float, to: Float): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to),
        )
}
