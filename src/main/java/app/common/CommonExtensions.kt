package app.common

import android.view.View
import app.response.AppUtils

/** View helpers under the name the awards list's delayed task calls them by. */
object CommonExtensions {

    /** Shows [view] when [visible], else hides it so it gives up its layout space (GONE). */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = AppUtils.setVisibleOrGone(view, visible)
}
