package app.events

import menu.product.CustomisableProduct

/** An analytics event about a product: its [name] and parameters. */
class ProductEvent(val name: String, val params: List<Pair<String, Any?>>)

/**
 * The analytics events of the product screens. Kind 1 is the product details screen's view of a
 * product (view_item, sent once per fresh view); kind 0 a product picked from a list (select_item).
 * Both carry the product's id, name, category and base price.
 */
object ProductEvents {

    @JvmStatic
    fun create(product: CustomisableProduct, kind: Int): ProductEvent {
        val params = listOf<Pair<String, Any?>>(
            Pair("item_id", product.productId),
            Pair("item_name", product.title),
            Pair("item_category", product.categoryTitle),
            Pair("price", product.basePrice),
        )
        return when (kind) {
            1 -> ProductEvent("view_item", params)
            else -> ProductEvent("select_item", params)
        }
    }
}
