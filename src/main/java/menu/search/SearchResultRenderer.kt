package menu.search

import app.basket2.RecentOrder
import app.menu.ItemRenderer
import com.elnono.base.ui.custom_views.PepperTextView
import com.google.android.material.imageview.ShapeableImageView
import menu.product.CustomisableProduct

/**
 * The taps on the menu search results: a product row closes the search keyboard (the screen's
 * item click) and opens the product's details from its title and image. The results hold only
 * category headers and products, never recent orders.
 */
class SearchResultRenderer(private val fragment: PreOrderMenuSearchFragment) : ItemRenderer {

    override fun bindCard(context: CustomisableProduct, statusText: PepperTextView, icon: ShapeableImageView) {
        fragment.itemClickListener(context)
        (fragment.presenter as PreOrderMenuSearchPresenter).onProductClick(context, statusText, icon)
    }

    override fun bindItem(item: RecentOrder) =
        throw IllegalStateException("The menu search lists no recent orders")

    override fun unbindItem(item: RecentOrder) =
        throw IllegalStateException("The menu search lists no recent orders")
}
