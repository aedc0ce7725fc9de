/*
 * Four-argument builders for pre-order checkout, chosen by kind, that read tip, config and table
 * settings from the PreOrderUseCase. Kind 0 turns an order, an optional tip, an optional gift card
 * and an optional checkout award into CheckoutTotals, splitting the amount between the gift card
 * and what remains to pay. Kind 1 assembles an OrderContext for a location and an order option.
 * The remaining kind turns a BillInput and those totals into an OrderRequest, attaching a gift
 * card payment block and an award adjustment when they apply.
 */
package app.preorder

import app.bill.journey.CheckoutTotals
import app.checkout.CheckoutAward
import app.disposal.Optional
import ordering.AdjustmentType
import ordering.OrderOption
import preorder.OrderContext
import app.response.roundToTwoDecimals
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderTotals
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.Tip
import java.util.Calendar
import java.util.Date
import kotlin.math.max

class PreOrderFunction(val useCase: PreOrderUseCase, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) = when(kind){
        0 -> (p0 as OrderV4).let { order ->
            (p1 as Optional<*>).let { tip ->
                (p2 as Optional<*>).let { tipGiftCard ->
                    (p3 as Optional<*>).let { checkoutAward ->
                        val totals = order.totals ?: OrderTotals()
                        // When the order has no totals, a default OrderTotals() is used.
                        var itemsTotal = totals.total
                        val giftCardTenderAmount = (tipGiftCard.value as GiftCardDataResponse?)?.balance
                        // The award value is added here to the items total and below to
                        // discountTotal. The clamp then keeps the items total at zero or more: for
                        // example, a total of 5.0 with an award of -8.0 gives 0.0.
                        val checkoutAwardAmount = (checkoutAward.value as CheckoutAward?)?.totalValue ?: 0.0
                        itemsTotal += checkoutAwardAmount
                        itemsTotal = max(itemsTotal, 0.0)

                        // The tip is calculated on the items total after the award is applied and
                        // the clamp is done. With no tip selected, it is 0.0.
                        val tipManager = useCase.tipManager.get()
                        val tipTotal = ((tip.value as Tip?)?.let {
                            tipManager.calculateTip(it.amount, itemsTotal, it.scheme)
                        } ?: .0)

                        var totalToPay = itemsTotal + tipTotal

                        // This is true only when the gift card has a positive balance and the
                        // tenant settings have tippingIncluded set to true. Missing settings count
                        // as false.
                        val configGiftcardTenderTips = if(giftCardTenderAmount != null && giftCardTenderAmount > 0) useCase.configDataManager.getTenantSettings()?.giftCardPayments?.tippingIncluded == true else false

                        // The gift card covers the tip as well only when the tenant settings allow it
                        val valueOfTipPaidByGiftCard = if (giftCardTenderAmount != null && giftCardTenderAmount > 0) {
                            // The amount computed here is everything charged to the card, and it
                            // becomes giftCardPayment. With tipping included, the card covers
                            // items and tip together: toPay 30.0 with balance 25.0 charges 25.0
                            // and leaves 5.0. Otherwise it covers only items: items 20.0, tip 3.0
                            // and balance 25.0 charge 20.0 and leave 3.0.
                            if (configGiftcardTenderTips) {
                                val remainingToPay = max(totalToPay - giftCardTenderAmount, 0.0)
                                (totalToPay - remainingToPay).also { totalToPay = remainingToPay }
                            } else {
                                (itemsTotal - max(itemsTotal - giftCardTenderAmount, 0.0)).also { totalToPay -= it }
                            }
                        } else null

                        // Every money field is rounded to two decimals except taxTotal, which
                        // keeps only the taxes not already included in prices. totalWithoutTip and
                        // toPay are also clamped at zero.
                        CheckoutTotals(
                            netAmount = roundToTwoDecimals(totals.cost),
                            discountTotal = roundToTwoDecimals(totals.discounts + checkoutAwardAmount),
                            chargeTotal = roundToTwoDecimals(totals.charges),
                            taxTotal =  totals.taxes?.filter { !it.isInclusive },
                            lineItemTaxes = null,
                            tipTotal = roundToTwoDecimals(tipTotal),
                            giftCardPayment = valueOfTipPaidByGiftCard?.let { roundToTwoDecimals(it) },
                            totalWithoutTip = roundToTwoDecimals(max(itemsTotal, .0)),
                            toPay = roundToTwoDecimals(max(totalToPay, .0))
                        )
                    }
                }
            }
        }

        // An empty time Optional means the current time. Otherwise the Calendar becomes a Date
        // through its millisecond time.
        1 -> OrderContext(
            location = p0 as Location,
            orderOption = p1 as OrderOption,
            (p2 as Optional<*>).value.let { it as Calendar? }?.let { Date(it.timeInMillis) } ?: Date(),
            (p3 as Optional<*>).value as String?,
            useCase.isOrderToTable()
        )

        else -> (p0 as BillInput).let { basket ->
            (p1 as Optional<*>).let { checkoutAward ->
                (p2 as CheckoutTotals).let { totals ->
                    (p3 as Optional<*>).let { tipGiftCard ->
                        val awardOrderRequestAdjustment = (checkoutAward.value as CheckoutAward?)?.let { award ->
                            listOf(
                                OrderRequestAdjustment(
                                    awardId = award.awardId,
                                    quantity = award.quantity,
                                    type = AdjustmentType.DISCOUNT,
                                    value = null
                                )
                            )
                        }
                        val configGiftCardProvider =
                            useCase.configDataManager.getGiftCardPaymentProvider()
                        // This is a var so it can be cleared below when no payment block is built.
                        var giftCard = tipGiftCard.value as GiftCardDataResponse?
                        val giftCardTenderAmount = totals.giftCardPayment
                        // A gift card block needs the card, a positive giftCardPayment from the
                        // totals and a configured provider. If any of these is missing, the card
                        // is also cleared, so the request carries no gift card at all.
                        val paymentBlocks =
                            if (giftCard != null && giftCardTenderAmount != null && giftCardTenderAmount > 0 && configGiftCardProvider != null) {
                                listOf(
                                    OrderPaymentBlock(
                                        type = "GIFT_CARD",
                                        amount = giftCardTenderAmount,
                                        itemIds = null,
                                        splitCount = null,
                                        wallet = null,
                                        provider = configGiftCardProvider.name,
                                        auth = OrderPaymentBlock.PaymentAuthBlock(
                                            nonce = null,
                                            threeDSData = null,
                                            giftCardCode = giftCard.giftCardNumber
                                        )
                                    )
                                )
                            } else {
                                giftCard = null
                                null
                            }

                        // An empty basket is rejected with GeneralError before any request is
                        // built.
                        if (basket.items.isEmpty()) {
                            throw PreOrderUseCase.JourneyError.GeneralError("Empty basket")
                        } else OrderRequest(
                            orderType = basket.orderType,
                            storeId = basket.storeId,
                            items = basket.items,
                            notes = basket.notes,
                            customerId = basket.customerId,
                            slotStart = basket.slotStart,
                            slotEnd = basket.slotEnd,
                            nonce = basket.nonce,
                            originalLocalBasket = basket.originalLocalBasket,
                            toPay = totals.toPay,
                            tip = totals.tip,
                            tableName = useCase.tableName,
                            orderAdjustments = awardOrderRequestAdjustment,
                            paymentBlocks = paymentBlocks,
                            giftCard = giftCard
                        )
                    }
                }
            }
        }
    }
}
