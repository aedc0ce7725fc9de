@file:JvmName("CheckoutItems")

package app.orders

import app.basket2.OrderHelper
import app.basket2.computeItemTotal
import app.checkout.CheckoutOrderItem
import com.dorvono.peppersdk.model.order.OrderV4Item

/**
 * This basket line as the checkout list shows it: the product's name, its modifiers as the
 * subtitle, the line's total and quantity; the line itself rides along as [CheckoutOrderItem.extra],
 * which a tap on the row reads back to open the line for editing.
 */
fun OrderV4Item.toCheckout(): CheckoutOrderItem = CheckoutOrderItem(
    title = productName.orEmpty(),
    subtitle = OrderHelper.describeModifiers(this)?.takeIf { it.isNotBlank() },
    price = computeItemTotal(),
    quantity = quantity,
    extra = this,
)
