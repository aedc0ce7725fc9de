package templates

import androidx.viewpager.widget.ViewPager
import app.actions.ModuleItemViewFactory
import carousel.PagedDataAdapter
import com.dorvono.peppersdk.model.view.Module
import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout

/**
 * The page source of a custom-template carousel (CarouselLayout, CAROUSEL_CUSTOM_TEMPLATE): each
 * item of the module is drawn as a static banner (ModuleItemViewFactory.createStaticItem), as many
 * on one screen as the module's display asks for, one when it says nothing. The items are there
 * from the start, so the pager is set up as soon as the module is bound.
 */
class StaticCarouselAdapter(
    private val module: Module,
    private val moduleItemFactory: ModuleItemViewFactory
) : PagedDataAdapter {

    override fun getPageCount(): Int = module.display.itemsOnScreen ?: 1

    override fun instantiateItem(parent: ViewPager, position: Int): Any =
        moduleItemFactory.createStaticItem(
            module,
            module.items?.getOrNull(position) ?: throw IllegalArgumentException(),
            parent
        ).also(parent::addView)

    override fun getItemCount(): Int = module.items?.size ?: 0

    override fun recycle(parent: CarouselLayout) = parent.applyAdapter()
}
