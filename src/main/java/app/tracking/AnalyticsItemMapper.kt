package app.tracking

import android.os.Bundle
import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.order.OrderV4Item

/**
 * The ecommerce parameters of an analytics event about order items (add_to_cart, view_cart,
 * purchase): the tenant's [currency], the items' total [value] and one bundle per item.
 */
class AnalyticsItems(
    val currency: String,
    val value: Double,
    val items: Array<Bundle>,
)

/** Turns order items into the ecommerce parameters analytics events carry. */
object AnalyticsItemMapper {

    /**
     * [items] are order items (anything else, such as a null, is left out): each gives a bundle
     * with its product id and name, category, unit price and quantity, and adds price x quantity
     * to the value. The currency is the tenant's.
     */
    @JvmStatic
    fun map(items: List<*>, configDataManager: ConfigDataManager): AnalyticsItems {
        val orderItems = items.filterIsInstance<OrderV4Item>()
        val bundles = orderItems.map { item ->
            Bundle().apply {
                putString("item_id", item.productId)
                putString("item_name", item.productName)
                putString("item_category", item.categoryName)
                putDouble("price", item.cost)
                putLong("quantity", item.quantity.toLong())
            }
        }
        return AnalyticsItems(
            currency = configDataManager.getCurrency(),
            value = orderItems.sumOf { it.cost * it.quantity },
            items = bundles.toTypedArray(),
        )
    }
}
