package app.compat

import android.view.View
import app.widgets.ScrollContainer

class TapBarInfo : HorizontalScrollAdapter() {
    val targetClass: Class<*>?

    init {
        val klass = try {
            val scrollClass = ScrollContainer::class.java
            // If this access throws an Exception, targetClass is null.
            val innerClass = ScrollContainer.DEFAULT_STATE
            scrollClass
        } catch (e: Exception) {
            null
        }
        targetClass = klass
    }

    override final fun getViewClass(): Class<*>? = targetClass

    override final fun collectItems(view: View, list: ArrayList<Any>) {
        super.collectItems(view, list)
    }

    /**
     * Final, so subclasses keep the TAP_BAR role.
     */
    override final fun getRole(view: View): AccessibilityModel.ViewRole {
        return AccessibilityModel.ViewRole.TAP_BAR
    }
}
