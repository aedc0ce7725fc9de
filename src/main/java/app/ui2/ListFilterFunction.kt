/*
 * Implements several one-argument callbacks, chosen by kind and using the list captured at
 * construction. Kinds 0 and 1 test that a view is absent from the list, kinds 2 and 3 pair the
 * list with the argument, kind 5 looks up a recommended product, and any other kind tests a
 * product against order items.
 */
package app.ui2

import android.widget.ProgressBar
import app.basket2.MenuPart
import app.basket2.OrderHelper
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

internal class ListFilterFunction(private val kind: Int, private val list: List<Any?>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A wrong argument type for the chosen kind throws ClassCastException.
        return when (kind) {
            0 -> {
                val badge = p1 as CountBadge
                return !list.contains(badge)
            }
            1 -> {
                val progressBar = p1 as ProgressBar
                return !list.contains(progressBar)
            }
            2 -> {
                val list2 = p1 as List<*>
                return list to list2
            }
            3 -> {
                val list2 = p1 as List<*>
                return list to list2
            }
            5 -> {
                val recommendation = p1 as ProductRecommendation
                OrderHelper.findRecommendedProduct(list as List<MenuPart>, recommendation)
            }
            else -> {
                // Matches when an item has the same product and category ids, or when any of the
                // item's modifiers lists a product with this product id; null modifiers or
                // products count as no match.
                val product = p1 as CustomisableProduct
                (list as List<OrderV4Item>).any { it: OrderV4Item -> product.productId == it.productId && product.categoryId == it.categoryId || (it.modifiers?.any { it.products?.any { it.id == product.productId } ?: false } ?: false) }
            }
        }
    }
}
