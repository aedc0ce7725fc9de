/*
 * Matches androidx ViewPager as a container that always reports its scroll offset, with a null
 * view class if the class cannot be loaded.
 */
package app.compat

import android.graphics.Point
import android.view.View
import androidx.viewpager.widget.ViewPager
import handlers.ViewContainerHandler

class ViewPagerHandler : ViewContainerHandler() {

    override fun getViewClass() = viewClass

    /**
     * Never null, so every matched pager reports scrollX and scrollY, even at 0,0.
     */
    override fun getScrollPosition(view: View) = Point(view.scrollX, view.scrollY)

    private val viewClass = try {
        // The static access loads ViewPager inside the try, so a missing class is caught below.
        ViewPager.q0
        ViewPager::class.java
    } catch (e: Exception) {
        null
    } catch (e: NoClassDefFoundError) {
        null
    }
}
