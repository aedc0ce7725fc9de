/*
 * Builds the ordered rows of a payment summary from the bill lines, the computed totals and the
 * current selections. Rows always come in this order: a first cost row, discount, earlier tab
 * payments, charges, each tax, tip, gift card, the amount to pay and, last, the remaining bill
 * balance. Optional rows are left out when their value is zero or missing, and the two closing
 * rows are flagged as totals.
 */
package app.bill.checkout

import app.analytics.ResourceManager
import app.checkout.CheckoutPaymentInfo
import app.checkout.CheckoutTip
import app.payment.OrderLine
import app.payment.LineKind
import app.bill.journey.AmountChanged
import app.bill.journey.ItemIdsSelection
import app.bill.journey.BalanceUpdate
import app.bill.journey.PaymentSource
import app.bill.journey.CheckoutTotals
import app.disposal.Optional
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import kotlin.jvm.functions.Function7

internal class PaymentSummaryBuilder(
    private val context: ResourceManager,
) : Function7<List<OrderLine>, CheckoutTotals, Optional<PaymentSource>, Optional<*>, Optional<CheckoutTip>, Optional<GiftCardDataResponse>, Double, List<CheckoutPaymentInfo>> {
    override fun invoke(
        paymentItems: List<OrderLine>,
        totals: CheckoutTotals,
        selectedOption: Optional<PaymentSource>,
        tabInfo: Optional<*>,
        selectedTip: Optional<CheckoutTip>,
        giftCard: Optional<GiftCardDataResponse>,
        toPay: Double,
    ): MutableList<CheckoutPaymentInfo> {
        with(totals) {

            // The tip from totals counts only while a tip is selected, so with no selection it is
            // 0.0 and the tip row is skipped.
            var tipAmount = tip.takeIf { selectedTip.value != null } ?: 0.0
            val billPaymentOption = selectedOption.value
            val giftCardDataResponse = giftCard.value

            val resultList = mutableListOf<CheckoutPaymentInfo>()

            // The label depends on the chosen option. A balance update or changed amount shows as
            // the total, an item selection as the subtotal of selected items, and anything else,
            // null included, as the plain subtotal; every case shows cost.
            resultList += when  {
                billPaymentOption is BalanceUpdate || billPaymentOption is AmountChanged ->
                    CheckoutPaymentInfo(context.getString(R.string.management_bill__total), cost)

                billPaymentOption is ItemIdsSelection ->
                    CheckoutPaymentInfo(context.getString(R.string.management_bill__subtotal_selected_items), cost)

                else -> CheckoutPaymentInfo(context.getString(R.string.management_bill__subtotal), cost)
            }

            // A discount row is added only for a nonzero value.
            discounts.let {
                if(it != 0.0) {
                    resultList +=  CheckoutPaymentInfo(context.getString(R.string.management_discount__discount), it!!)
                }
            }

            // Earlier tab payments are shown only when no payment option is chosen. For example,
            // records of -5.0 × 2 and -3.0 × 1 sum to -13.0, whose absolute value is 13.0, giving
            // a row of -13.0.
            if (billPaymentOption == null) {
                val paymentRecords = paymentItems.filter { it.kind ==LineKind.PAYMENT_RECORD }
                val existingTabPayments = paymentRecords.sumByDouble { it.price * it.quantity }
                    .let { Math.abs(it) }
                if (existingTabPayments > 0) {
                    resultList += CheckoutPaymentInfo(context.getString(R.string.management_bill__existing_tab_payments), -existingTabPayments)
                }
            }

            charges?.let {
                if(it != 0.0) {
                    resultList += CheckoutPaymentInfo(context.getString(R.string.management_computed__charges), it)
                }
            }

            // Each tax entry becomes its own row under its own name, in list order.
            taxToAdd?.forEach {
                resultList += CheckoutPaymentInfo(it.name, it.amount)
            }

            tipAmount.takeIf { it > 0.0 }?.let {
                resultList += CheckoutPaymentInfo(context.getString(R.string.management_bill__manual_tip), tipAmount)
            }

            // This row needs both a gift card and a positive giftCardPayment, and it shows that
            // payment negated, so 10.0 becomes -10.0.
            giftCardDataResponse?.takeIf {
                giftCardPayment?.takeIf { it > 0 } != null
            }?.run {
                resultList += CheckoutPaymentInfo(context.getString(R.string.gift_card_payment_total), giftCardPayment!! * -1)
            }

            // The amount to pay is always added, even when it is zero.
            resultList += CheckoutPaymentInfo(context.getString(R.string.management_computed__total_payment), toPay, isTotal = true)

            // The remaining bill balance appears only when it is above zero.
            remainingBalance?.let {
                if(it > 0) {
                    resultList += CheckoutPaymentInfo(context.getString(R.string.management_bill__bill_total), it, isTotal = true)
                }
            }
            return resultList
        }
    }
}
