package app.compat

import android.view.View
import androidx.core.view.ViewCompat

/** View elevation reads and writes through androidx.core's ViewCompat. */
object ViewCompatHelper {

    @JvmStatic
    fun getElevation(view: View): Float = ViewCompat.getElevation(view)

    @JvmStatic
    fun setElevation(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
}
