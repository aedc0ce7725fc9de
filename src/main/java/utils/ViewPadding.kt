@file:JvmName("ViewPadding")

package utils

import android.view.View

/** Sets the same padding of [dp] density-independent pixels on all four sides of the view. */
fun View.applyPadding(dp: Int) {
    val px = (dp * resources.displayMetrics.density).toInt()
    setPadding(px, px, px, px)
}
