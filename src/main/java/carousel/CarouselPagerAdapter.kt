/*
 * Feeds a ViewPager carousel from one module's items: for each page position the factory builds a
 * static item view, and the view is attached to the pager. The page count comes from the module's
 * display setting, separately from the item count. Recycling hands the layout back to
 * applyAdapter.
 */
package carousel

import app.actions.ModuleItemViewFactory
import app.storage.PepperPreferences
import androidx.viewpager.widget.ViewPager
import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout
import com.dorvono.peppersdk.model.view.Module

class CarouselPagerAdapter(
    private val module: Module,
    private val moduleItemFactory: ModuleItemViewFactory,
    storageHelper: PepperPreferences,
    private val variant: Int
) : PagedDataAdapter {

    /**
     * itemsOnScreen wins when set, otherwise one item per page, as in StaticCarouselAdapter. This
     * count can differ from getItemCount.
     */
    private val pageCount: Int =
        module.display.itemsOnScreen ?: 1

    override fun getPageCount() = pageCount

    /**
     * Throws IllegalArgumentException when items is null or the position is past the last item.
     */
    override fun instantiateItem(parent: ViewPager, position: Int): Any =
        moduleItemFactory.createStaticItem(
            module,
            module.items?.getOrNull(position) ?: throw IllegalArgumentException(),
            parent
        ).also(parent::addView)

    override fun getItemCount(): Int = module.items?.size ?: 0

    override fun recycle(parent: CarouselLayout) = parent.applyAdapter()
}
