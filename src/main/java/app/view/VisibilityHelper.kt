package app.view

import android.view.View
import app.response.AppUtils

/** The visibility check of AppUtils under the name the award animation calls it by. */
object VisibilityHelper {
    /** True when [view] is VISIBLE. */
    @JvmStatic
    fun isVisible(view: View): Boolean = AppUtils.isVisible(view)
}
