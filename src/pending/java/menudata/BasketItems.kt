package menudata

import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

/** Looks basket lines up in the built menu. */
object BasketItems {

    /**
     * The menu product a basket line was made from: same product id in the same category, also
     * among grouped products' variants; null when the menu no longer has it.
     */
    fun findMenuProduct(products: List<CustomisableProduct>, item: OrderV4Item): CustomisableProduct? {
        for (product in products) {
            if (product.productId == item.productId && product.categoryId == item.categoryId) return product
            val variant = product.subProducts?.firstOrNull {
                it.productId == item.productId && it.categoryId == item.categoryId
            }
            if (variant != null) return variant
        }
        return null
    }
}
