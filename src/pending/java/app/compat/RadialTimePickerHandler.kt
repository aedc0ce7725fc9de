/*
 * Matches android.widget.RadialTimePickerView by name as a container at priority 2, rather than
 * the 1 used by other handlers here.
 */
package app.compat

import android.view.View
import handlers.ViewContainerHandler

class RadialTimePickerHandler : ViewContainerHandler() {

    override fun getViewClass() = viewClass
    override fun getPriority(view: View) = 2

    private val viewClass = try {
        Class.forName("android.widget.RadialTimePickerView")
    } catch (e: Exception) {
        null
    }
}
