package app.ui.insets

import android.content.Context
import android.view.View
import app.checkout3.WindowUtils

/**
 * The window-inset helpers of [WindowUtils] under the name the menu search screen uses: system-bar
 * insets become extra top or bottom padding of a view, and large screens are told apart.
 */
object InsetUtils {

    /** See [WindowUtils.applyTopPadding]; bit 1 of [flags] consumes the insets. */
    @JvmStatic
    fun applyTopPadding(view: View, flags: Int) = WindowUtils.applyTopPadding(view, flags)

    /** See [WindowUtils.applyBottomPadding]. */
    @JvmStatic
    fun applyBottomPadding(view: View, deltaConsumed: Int, flags: Int) =
        WindowUtils.applyBottomPadding(view, deltaConsumed, flags)

    /** A window at least 600dp wide. */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = WindowUtils.isLargeScreen(context)
}
