/*
 * Matches c_2 as a leaf view with role MAP at priority 1, leaving the view class null when it
 * cannot be loaded.
 */
package app.compat

import android.view.View
import app.maps.c_2
import handlers.ViewHandler
import model.ViewRole

class MapViewHandler : ViewHandler() {

    override fun getViewClass() = viewClass
    override fun getPriority(view: View) = 1
    override fun getRole(view: View) = ViewRole.MAP

    private val viewClass = try {
        // The static access loads the class inside the try, so a missing class is caught below.
        c_2.b
        c_2::class.java
    } catch (e: Exception) {
        null
    } catch (e: NoClassDefFoundError) {
        null
    }
}
