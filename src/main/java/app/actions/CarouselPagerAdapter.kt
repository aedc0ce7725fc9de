/*
 * Feeds a ViewPager from the carousel's paged data adapter; each page view doubles as its own key,
 * matched by identity and detached on destroy.
 */
package app.actions

import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout

class CarouselPagerAdapter(val carousel: CarouselLayout, val slidesPerPage: Int) : androidx.viewpager.widget.PagerAdapter() {

    override fun destroyItem(pager: android.view.ViewGroup, position: Int, view: Any) {
        pager.removeView(view as android.view.View)
    }

    override fun getCount(): Int {
        return carousel.pagedDataAdapter.pageCount()
    }

    /**
     * One page fills the width; two pages at two per page share what the margin ratio leaves
     * (ratio 0.1 gives 0.45 each); otherwise, at 3 per page, each page is 0.95/3 ≈ 0.317.
     */
    override fun getPageWidth(pos: Int): Float = if (count == 1) {
        1f
    } else if (count == 2 && slidesPerPage == 2) {
        (1f - carousel.pageMarginRatio) / slidesPerPage
    } else {
        1f / slidesPerPage * 0.95f
    }

    override fun isViewFromObject(view: android.view.View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(pager: android.view.ViewGroup, pos: Int): Any {
        return carousel.pagedDataAdapter.instantiatePage(pager, pos)
    }
}
