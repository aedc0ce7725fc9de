/*
 * Turns an order into the two row lists of the order details screen: case 0 gives the ordered
 * items, and any other case gives the totals. Each emit builds a fresh list that starts with a
 * title row and sends it downstream once. Every amount row uses the order's currency code, or the
 * config region code when the order has none.
 */
package app.order

import app.basket2.OrderHelper
import app.basket2.computeItemTotal
import app.order.details.OrderDetailsFullItem
import app.order.details.OrderDetailsPaymentItem
import app.order.details.OrderDetailsTitleItem
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an order to the rows of the order details: case 0 the ordered items, otherwise the totals.
 */
class OrderSummaryCollector(
  private val downstream: FlowCollector<Any?>,
  private val viewModel: OrderViewModel,
  private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> { // ordered items
                val order = value as OrderV4
                val items = ArrayList<Any>()
                items.add(OrderDetailsTitleItem(viewModel.resourceManager.getString(R.string.items)))
                // A null items list is treated as empty, so the emitted list then holds only the
                // title row.
                OrderHelper.mergeSubItems(order.items ?: emptyList()).forEach { item: OrderV4Item ->
                    items.add(
                        OrderDetailsFullItem(
                            id = item.id,
                            count = item.quantity,
                            title = item.productName ?: "Undefined",
                            modifiers = OrderHelper.describeModifiers(item),
                            price = item.computeItemTotal(),
                            currencyCode = order.currencyCode ?: viewModel.configDataManager.regionCode,
                        ),
                    )
                }
                downstream.emit(items)
            }
            else -> { // discounts, charges, tips, exclusive taxes and the amount due
                val order = value as OrderV4
                val payments = ArrayList<Any>()
                val res = viewModel.resourceManager
                payments.add(OrderDetailsTitleItem(res.getString(R.string.total)))
                val totals = order.totals
                val currency = order.currencyCode
                val config = viewModel.configDataManager
                (totals?.discounts ?: 0.0).takeIf { it != 0.0 }?.let {
                    // Discounts get a row whenever they are nonzero, negative values included,
                    // while charges, tips and taxes below need a positive amount.
                    payments.add(OrderDetailsPaymentItem(it, res.getString(R.string.discounts), currency ?: config.regionCode))
                }
                (totals?.charges ?: 0.0).takeIf { it > 0 }?.let {
                    payments.add(OrderDetailsPaymentItem(it, res.getString(R.string.basket_charges), currency ?: config.regionCode))
                }
                (totals?.tips ?: 0.0).takeIf { it > 0 }?.let {
                    payments.add(OrderDetailsPaymentItem(it, res.getString(R.string.tips), currency ?: config.regionCode))
                }
                // Only taxes whose isInclusive is false are summed. For example, exclusive amounts
                // of 1.5 and 0.5 plus an inclusive 2.0 give a taxes row of 2.0. A null taxes list
                // gives 0.0 and no row.
                val exclusiveTaxes = totals
                    ?.taxes?.filterNot { it.isInclusive }?.sumOf { it.amount } ?: 0.0
                exclusiveTaxes.takeIf { it > 0 }?.let {
                    payments.add(OrderDetailsPaymentItem(it, res.getString(R.string.taxes), currency ?: config.regionCode))
                }
                // a zero payments amount falls back to the order total
                val total = totals?.payments?.takeIf { it != 0.0 } ?: totals?.total ?: 0.0
                // The due row is always added, even at 0.0. For example, payments 0.0 with total
                // 12.5 shows 12.5, and null totals show 0.0.
                payments.add(OrderDetailsPaymentItem(total, res.getString(R.string.due_now_label), currency ?: config.regionCode))
                downstream.emit(payments)
            }
        }
    }
}
