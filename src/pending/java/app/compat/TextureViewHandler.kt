/*
 * Marks every TextureView as a leaf view with role SURFACE at priority 1, like SurfaceViewHandler
 * but closed to subclassing.
 */
package app.compat

import android.view.TextureView
import android.view.View
import handlers.ViewHandler
import model.ViewRole

class TextureViewHandler : ViewHandler() {

    override fun getViewClass() = TextureView::class.java
    override fun getPriority(view: View) = 1

    override fun getRole(view: View) = ViewRole.SURFACE
}
