/*
 * Combines an order with its totals or payment choice and optional extras into one result, chosen
 * by an integer kind. Kind 0 turns the order's adjustments and the presenter's totals into an
 * ordered list of labelled price lines. That list ends with the remaining balance, the only line
 * built with a true flag. Any other kind unwraps the optional values and hands them to the bill
 * view model's price calculator. The owner must be the presenter or the view model that matches
 * the kind, because it is cast without a check.
 */
package app.checkout.presenter

import app.bill.journey.CheckoutTotals
import app.bill.journey.PaymentSelection
import app.checkin.TipManager
import app.checkout.CheckoutAward
import app.checkout.CheckoutPaymentInfo
import app.disposal.Optional2
import com.elnono.tenants.tenantname.R
import ordering.AdjustmentType
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.Tip
import java.util.ArrayList

/**
 * Combines an order with its totals and optional payment data, selected by [kind]:
 * 0 builds the checkout price lines, any other kind lets the bill view model map the values.
 */
class OrderLinesBuilder(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : (Any?, Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        when (kind) {
            0 -> { // owner is PreOrderCheckoutPresenter
                // Inputs are cast by position. The third optional is only type-checked and is
                // never read in this branch.
                val order = p1 as OrderV4
                val paymentInfo = p2 as CheckoutTotals
                p3 as Optional2<*>
                val cardResponseOpt = p4 as Optional2<*>
                val awardsOpt = p5 as Optional2<*>
                val cardResponse = cardResponseOpt.value as GiftCardDataResponse?
                val award = awardsOpt.value as CheckoutAward?
                val presenter = owner as PreOrderCheckoutPresenter

                // Lines are appended in display order: subtotal, charges, discounts, award, taxes,
                // amount to pay, gift card, then remaining balance.
                val orderLines = ArrayList<CheckoutPaymentInfo>()

                // add all costs, excluding marked for deletion and allocations
                val adjustments = order.adjustments
                // Charges and discounts use the same filter apart from the type, so adjustments of
                // any other type are never listed. With null adjustments both lists stay null and
                // no adjustment lines are added.
                val charges = if (adjustments != null) {
                    adjustments.filter { !it.isDeleted && !it.isAllocation && it.adjustmentType == AdjustmentType.CHARGE }
                } else null

                val discounts = if (adjustments != null) {
                    adjustments.filter { !it.isDeleted && !it.isAllocation && it.adjustmentType == AdjustmentType.DISCOUNT }
                } else null

                val resources = presenter.resourceManager2

                // Subtotal
                orderLines.add(CheckoutPaymentInfo(resources.getString(2131951745), paymentInfo.cost, false))

                // Each line amount is (value + taxToAdd) * quantity; for example, value 2.0, tax
                // 0.5 and quantity 2 give 5.0. Discounts use the same formula, so their sign comes
                // from their value.
                charges?.forEach { charge ->
                    orderLines.add(CheckoutPaymentInfo(charge.description, (charge.value + charge.taxToAdd) * charge.quantity, false))
                }

                discounts?.forEach { discount ->
                    orderLines.add(CheckoutPaymentInfo(discount.description, (discount.value + discount.taxToAdd) * discount.quantity, false))
                }

                // Award
                if (award != null) {
                    // The award's total value is shown as given, without a sign change.
                    orderLines.add(CheckoutPaymentInfo(award.description, award.totalValue, false))
                }

                // Taxes
                paymentInfo.taxToAdd?.forEach { tax ->
                    orderLines.add(CheckoutPaymentInfo(tax.name, tax.amount, false))
                }

                // Amount to pay
                val toPay = paymentInfo.toPay
                // The amount-to-pay line appears only when it is positive; a zero or negative
                // toPay adds nothing.
                if (toPay > 0.0) {
                    orderLines.add(CheckoutPaymentInfo(resources.getString(2131951750), toPay, false))
                }

                // Gift card line
                if (cardResponse != null) {
                    val giftCardPayment = paymentInfo.giftCardPayment
                    // This line needs both a card response and a positive card payment. It is
                    // shown negated, so 10.0 paid by gift card appears as -10.0.
                    if (giftCardPayment != null && giftCardPayment > 0.0) {
                        orderLines.add(CheckoutPaymentInfo(resources.getString(2131951744), -giftCardPayment, false))
                    }
                }

                // Always appended last; a null remaining balance is shown as 0.0.
                orderLines.add(CheckoutPaymentInfo(resources.getString(R.string.basket_line_remaining_balance), paymentInfo.remainingBalance ?: 0.0, true))

                return orderLines
            }
            else -> { // owner is BillCheckoutViewModel
                val order = p1 as OrderV4
                val paymentOpt = p2 as Optional2<*>
                val tipOpt = p3 as Optional2<*>
                val cardResponseOpt = p4 as Optional2<*>
                val awardsOpt = p5 as Optional2<*>
                val viewModel = owner as BillCheckoutViewModel
                // The bill view model's price calculator computes the totals. The tip manager is
                // fetched from its lazy holder on every call.
                return viewModel.priceCalculator.computeTotals(
                    order,
                    paymentOpt.value as PaymentSelection?,
                    tipOpt.value as Tip?,
                    cardResponseOpt.value as GiftCardDataResponse?,
                    awardsOpt.value as CheckoutAward?,
                    viewModel.tipManager.get() as TipManager?
                )
            }
        }
    }
}
