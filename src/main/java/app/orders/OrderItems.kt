@file:JvmName("OrderItems")

package app.orders

import app.basket2.OrderHelper
import com.dorvono.peppersdk.model.order.OrderV4Item
import menu.product.CustomisableProduct

/**
 * This product, with the modifiers selected on it, as an order item of [quantity]; null when the
 * product cannot be ordered now (see OrderHelper.toOrderItem).
 */
fun CustomisableProduct.toOrderItem(quantity: Int): OrderV4Item? = OrderHelper.toOrderItem(this, quantity)
