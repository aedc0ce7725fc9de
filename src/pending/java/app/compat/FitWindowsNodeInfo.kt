package app.compat

import android.view.View
import androidx.appcompat.widget.FitWindowsFrameLayout

class FitWindowsNodeInfo : FrameLayoutClass() {
    val targetClass: Class<*>?

    init {
        var cls: Class<*>? = null
        try {
            cls = FitWindowsFrameLayout::class.java
            // If this access throws an Exception, targetClass stays null.
            val innerHelper = FitWindowsFrameLayout.a
        } catch (e: Exception) {
            cls = null
        } catch (e: NoClassDefFoundError) {
            cls = null
        }
        targetClass = cls
    }

    override final fun getViewClass(): Class<*>? = targetClass

    /**
     * Always reports exactly one child.
     */
    override final fun getChildCount(view: View): Int {
        return 1
    }
}
