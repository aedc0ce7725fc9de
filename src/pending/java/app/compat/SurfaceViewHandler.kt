/*
 * Marks every SurfaceView as a leaf view with role SURFACE at priority 1, open for subclasses.
 */
package app.compat

import android.view.SurfaceView
import android.view.View
import handlers.ViewHandler
import model.ViewRole

open class SurfaceViewHandler : ViewHandler() {

    override fun getViewClass() = SurfaceView::class.java
    override fun getPriority(view: View) = 1

    override fun getRole(view: View) = ViewRole.SURFACE

    /**
     * Always false here, replacing whatever ViewHandler would decide.
     */
    override fun isSimpleSurfaceView(view: View) = false
}
