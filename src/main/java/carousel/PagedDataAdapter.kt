package carousel

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout

/**
 * The page source of a home-screen carousel (CarouselLayout): it creates the view of each item and
 * says how many items there are and how many share the screen. recycle is called once the module
 * is bound; a source that has its items at once hands itself to the pager there, one that loads
 * them does so when they arrive.
 */
interface PagedDataAdapter {
    /** How many items share one screen width. */
    fun getPageCount(): Int

    /** Creates the view of the item at [position], adds it to [parent] and returns it. */
    fun instantiateItem(parent: ViewPager, position: Int): Any

    fun getItemCount(): Int

    fun recycle(parent: CarouselLayout)

    /** The number of pages of the pager (app.actions.CarouselPagerAdapter): one per item. */
    fun pageCount(): Int = getItemCount()

    /** [instantiateItem] under the name the pager adapter calls. */
    fun instantiatePage(pager: ViewGroup, position: Int): Any = instantiateItem(pager as ViewPager, position)
}
