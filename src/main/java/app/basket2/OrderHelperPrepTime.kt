package app.basket2

import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

// The pre-order journey's names for OrderHelper's preparation-time and product lookups.

/**
 * The extra preparation minutes a basket line needs: its own padding, else the largest of its
 * modifier products ([OrderHelper.getItemMaxOptionValue]); 0 when none.
 */
fun OrderHelper.itemPrepTime(item: OrderV4Item): Int = getItemMaxOptionValue(item)

/**
 * The extra preparation minutes a product needs: its own padding, else the largest of its
 * modifier products, else of its sub-products ([OrderHelper.getMaxQuantity]); 0 when none.
 */
fun OrderHelper.productPrepTime(product: CustomisableProduct): Int = getMaxQuantity(product)

/** Whether the basket line is for [product] (same product in the same category). */
fun OrderHelper.isForProduct(item: OrderV4Item, product: CustomisableProduct): Boolean =
    item.productId == product.productId && item.categoryId == product.categoryId
