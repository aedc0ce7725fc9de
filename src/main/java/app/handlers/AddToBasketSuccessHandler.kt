package app.handlers

import app.analytics.AnalyticsTracker
import app.productdetails.AddToBasketPresenter
import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

/**
 * What the product details screen does once its line is in the basket. The presenter is marked
 * first (so its destroy logs no cancelled add), then the screen closes back to the menu; the
 * buy-now button ([isPreOrder]) also opens the basket's checkout.
 */
class AddToBasketSuccessHandler(
    @JvmField val viewModel: AddToBasketPresenter,
    @JvmField val isPreOrder: Boolean,
    @JvmField val product: CustomisableProduct,
    @JvmField val notify: Boolean,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val item = p1 as OrderV4Item
        viewModel.basketAdded = true
        val parent = viewModel.parentPresenter
        if (!isPreOrder) {
            AnalyticsTracker.logEvent("PreOrder_Prod_Det_AddToBasket_Click", Pair("item_id", item.productId))
            parent.navigateBack()
        } else {
            AnalyticsTracker.logPreOrderBuyNow(product.productId, notify)
            parent.navigateBack()
            parent.onCheckoutRequested()
        }
    }
}
