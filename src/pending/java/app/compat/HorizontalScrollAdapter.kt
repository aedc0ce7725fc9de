/*
 * Clips a HorizontalScrollView, giving its current horizontal and vertical scroll position as the
 * offset.
 */
package app.compat

import android.graphics.Point
import android.view.View
import android.widget.HorizontalScrollView
import app.skeleton.ViewClipper

internal open class HorizontalScrollAdapter : ViewClipper() {
    override val viewClass get() = HorizontalScrollView::class.java

    final override fun getScrollOffset(view: View) = Point(view.scrollX, view.scrollY)
}
