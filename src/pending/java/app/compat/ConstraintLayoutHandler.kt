/*
 * Matches ConstraintLayout as a container at priority 1, with a null view class when the class
 * cannot be loaded.
 */
package app.compat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import handlers.ViewContainerHandler

class ConstraintLayoutHandler : ViewContainerHandler() {

    override fun getViewClass() = viewClass
    override fun getPriority(view: View) = 1

    private val viewClass = try {
        // Reading a static member loads the class right here, so a missing class fails inside this
        // try.
        ConstraintLayout.I
        ConstraintLayout::class.java
    } catch (e: Exception) {
        null
    } catch (e: NoClassDefFoundError) {
        null
    }
}
