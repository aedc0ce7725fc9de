/*
 * Matches the material bottom navigation menu view as a container at priority 1, resolving its
 * class by name.
 */
package app.compat

import android.view.View
import handlers.ViewContainerHandler

class BottomNavigationMenuHandler : ViewContainerHandler() {

    override fun getViewClass() = viewClass
    override fun getPriority(view: View) = 1

    /**
     * Class.forName throws when the class is absent, and the handler then reports a null view
     * class.
     */
    private val viewClass = try {
        Class.forName("com.google.android.material.bottomnavigation.BottomNavigationMenuView")
    } catch (e: Exception) {
        null
    }
}
