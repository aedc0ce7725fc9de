/*
 * Passes an order, an optional gift list and gift card data unchanged to OrderInfo.
 */
package app.checkout

import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderV4

internal class GiftCardOrderSummary(order: OrderV4, gift: List<Any>?, data: GiftCardDataResponse?): OrderInfo(order, gift, data)
