package app.menu

import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

/**
 * Kind 0: accepts the basket lines of [product] (any line with its product id, whatever the
 * options), so removing a product from the menu drops all its lines.
 */
class ProductMatcher(private val kind: Int, private val product: CustomisableProduct) : (Any?) -> Boolean {
    override fun invoke(line: Any?): Boolean {
        return when (kind) {
            else -> (line as OrderV4Item).productId == product.productId
        }
    }
}
