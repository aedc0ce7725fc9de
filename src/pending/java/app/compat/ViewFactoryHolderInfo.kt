package app.compat

import android.view.View
import app.lookup.ClassLookup

class ViewFactoryHolderInfo : ViewInfoBase() {
    /**
     * Resolved by name at runtime rather than by a compile-time reference.
     */
    val targetClass: Class<*>? = ClassLookup.forName("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override fun getViewClass(): Class<*>? = targetClass

    /**
     * Always reports exactly one child.
     */
    override fun getChildCount(view: View): Int {
        return 1
    }
}
