/*
 * Builds the PaymentInputParams for a bill payment from the order, its computed totals, the bill
 * total and the optional tip, award, split selection and gift card. An optional PaymentAdjustment
 * given at construction is added to the amount to pay and to the tip before both are rounded to
 * two decimals. The gift card data and the gift card payment block are kept only when the totals
 * give the gift card a positive payment, and the block also needs a configured provider. The split
 * selection decides the item ids, the split amount and the covers, and combine is an untyped entry
 * point that casts seven values and calls invoke.
 */
package app.bill.journey

import app.checkout.CheckoutAward
import app.math.roundToTwoDecimals
import app.util.Optional
import app.order.AdjustmentType
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.cardNumber
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.Tip

/**
 * Creates a [PaymentInputParams] holding all of the data necessary to perform the
 * splitting of bills and payment.
 */
class BillTotalsCombiner(
  val bill: BillCheckoutViewModel,
  val adjustment: PaymentAdjustment?,
) : (OrderV4, CheckoutTotals, Double, Optional<Tip>, Optional<CheckoutAward>, Optional<*>, Optional<GiftCardDataResponse>) -> PaymentInputParams {
  /**
   * Example: billTotal 20.00 with toPayAdjustment -5.0 gives toPay 15.00, and a chosen tip with
   * orderTotal.tip 2.0 and tipAdjustment 0.5 gives tip 2.50. The amount comes from the totals, so
   * the chosen Tip only decides whether it counts.
   */
  override fun invoke(
    orderV4: OrderV4,
    orderTotal: CheckoutTotals,
    billTotal: Double,
    tip: Optional<Tip>,
    checkoutAward: Optional<CheckoutAward>,
    itemIds: Optional<*>,
    giftCardData: Optional<GiftCardDataResponse>,
  ): PaymentInputParams {
    // Apply the adjustment (if any) to the base total.
    val adjustedBillTotal = billTotal + (adjustment?.toPayAdjustment ?: 0.0)
    // The tip only counts when one has been chosen.
    val adjustedTipTotal = (tip.value?.let { orderTotal.tip } ?: 0.00) + (adjustment?.tipAdjustment ?: 0.0)

    // The gift card data is passed on only when the totals give it a positive payment; a null or
    // zero giftCardPayment drops it.
    val adjustedGiftCardData = giftCardData.value?.takeIf { orderTotal.giftCardPayment?.let { it > 0 } == true }
    val giftCardPayments = when (val giftCard = giftCardData.value) {
      null -> null
      else -> {
        // With no provider no payment block is built, but the gift card data above can still be
        // sent.
        val giftCardProvider = bill.configDataManager.giftCardProvider()
        val giftCardPayment = orderTotal.giftCardPayment
        if (giftCardPayment != null && giftCardPayment > 0.0 && giftCardProvider != null) {
          listOf(
            OrderPaymentBlock(
              "GIFT_CARD",
              giftCardPayment,
              null,
              null,
              null,
              giftCardProvider.name,
              OrderPaymentBlock.PaymentAuthBlock(null, null, giftCard.cardNumber),
            )
          )
        } else {
          null
        }
      }
    }

    // itemIds trims each selected id and drops any that do not parse as a Long, so [" 12", "x"]
    // gives [12], and any selection other than ByItems gives null. splitAmount is the share count
    // for an equal split, 1 for a variable amount, and null otherwise.
    return PaymentInputParams(
      orderId = orderV4.orderId,
      toPay = roundToTwoDecimals(adjustedBillTotal),
      tip = roundToTwoDecimals(adjustedTipTotal),
      giftCardData = adjustedGiftCardData,
      giftCardPayment = giftCardPayments,
      adjustments = checkoutAward.value
        ?.let { listOf(OrderRequestAdjustment(it.awardId, it.quantity, AdjustmentType.DISCOUNT, null)) },
      itemIds = (itemIds.value as? ByItems)?.itemIds?.mapNotNull { it.trim().toLongOrNull() },
      splitAmount = when (val selection = itemIds.value) {
        is ByEqualAmount -> selection.count
        is ByVariableAmount -> 1
        else -> null
      },
      // Covers of an equal split, plus the covers of the order that are not paid yet.
      splitCovers = (itemIds.value as? ByEqualAmount)?.let { selection ->
        var covers = selection.base
        // Example: base 1 with order splitCovers 4 and 3 paid splits gives 1 + (4 - 3) = 2.
        // Missing splitTotals count as 0 paid splits, and missing order covers leave the base
        // unchanged.
        val orderCovers = orderV4.splitCovers
        if (orderCovers != null) {
          covers += orderCovers - (orderV4.splitTotals?.totalPaidSplits ?: 0)
        }
        covers
      },
    )
  }

  /** The seven-source combine of the payment step (BillMainCallbackAdapter), each value cast. */
  @Suppress("UNCHECKED_CAST")
  fun combine(p1: Any, p2: Any, p3: Any, p4: Any, p5: Any, p6: Any, p7: Any): PaymentInputParams =
    invoke(p1 as OrderV4, p2 as CheckoutTotals, p3 as Double, p4 as Optional<Tip>, p5 as Optional<CheckoutAward>, p6 as Optional<*>, p7 as Optional<GiftCardDataResponse>)
}
