package app.bill.journey

import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment

/**
 * What one payment of a bill sends, as [BillTotalsCombiner] works it out from the order, the
 * checkout totals, the chosen tip, award, split and gift card.
 *
 * @property orderId the order paid.
 * @property toPay what the card (or Google Pay) pays, rounded to 2 places: what the checkout
 *   totals leave to pay, the tip included (the tip adjustment raises the order's balance by it).
 * @property tip the tip added to the payment, rounded to 2 places; 0.0 without one.
 * @property giftCardData the gift card used, kept only when it pays a positive amount.
 * @property giftCardPayment the gift card's payment block, when the card pays something and a
 *   gift card provider is configured.
 * @property adjustments the chosen award as a discount, if any.
 * @property itemIds the numeric ids of the items claimed when splitting by item.
 * @property splitAmount the equal parts paid (1 for a custom amount), when splitting by shares.
 * @property splitCovers the covers of an equal split plus the order's covers not paid yet.
 */
class PaymentInputParams(
    val orderId: String,
    val toPay: Double,
    val tip: Double,
    val giftCardData: GiftCardDataResponse?,
    val giftCardPayment: List<OrderPaymentBlock>?,
    val adjustments: List<OrderRequestAdjustment>?,
    val itemIds: List<Long>?,
    val splitAmount: Int?,
    val splitCovers: Int?,
) {
    /**
     * The amount the Google Pay sheet asks the guest to approve (BillStepHandler 6): the payment,
     * which already holds the tip.
     */
    val request: Double get() = toPay
}
