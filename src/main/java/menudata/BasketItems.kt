package menudata

import app.basket2.OrderHelper
import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

/** Looks basket lines up in the built menu. */
object BasketItems {

    /**
     * The menu product a basket line was made from (OrderHelper.matchItem: same product in the
     * same category, available, with the line's modifiers); null when the menu no longer has it.
     */
    fun findMenuProduct(products: List<CustomisableProduct>, item: OrderV4Item): CustomisableProduct? =
        OrderHelper.matchItem(products, item)
}
