package app.preorder

import app.nonce.UuidNonceProvider
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderRequestItem
import ordering.OrderOption
import java.util.Date

/**
 * The pre-order as the checkout places it (PreOrderFunction's request step): the basket
 * ([PreOrderBasket]) with what the checkout adds to it. [toPay] is what is left to pay by card
 * after the gift card, [tip] the tip on top of the items, [orderAdjustments] the award applied as a
 * discount, [paymentBlocks] the gift card's payment (null without one), [giftCard] the card used
 * and [tableName] the table an order to table goes to.
 */
class OrderRequest(
    orderType: OrderOption?,
    storeId: String?,
    items: List<OrderRequestItem>,
    notes: String?,
    customerId: String?,
    slotStart: Date?,
    slotEnd: Date?,
    nonce: UuidNonceProvider,
    originalLocalBasket: List<*>,
    val toPay: Double,
    val tip: Double,
    val tableName: String?,
    val orderAdjustments: List<OrderRequestAdjustment>?,
    val paymentBlocks: List<OrderPaymentBlock>?,
    val giftCard: GiftCardDataResponse?,
) : PreOrderBasket(orderType, storeId, items, notes, customerId, slotStart, slotEnd, nonce, originalLocalBasket)
