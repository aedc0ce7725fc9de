/*
 * Feeds CheckoutTotals, together with an optional payment option, order lines, a tip and a gift
 * card, into PaymentSummaryBuilder. It then compares the resulting title and price pairs in order.
 * The full case expects every row, while the selected-items case expects only the subtotal and
 * total rows.
 */
package app.bill.checkout

import app.analytics.ResourceManager
import app.bill.journey.CheckoutTotals
import app.bill.journey.ItemIdsSelection
import app.bill.journey.PaymentSource
import app.checkout.CheckoutTip
import app.disposal.Optional
import app.payment.LineKind
import app.payment.OrderLine
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderTotals
import com.dorvono.peppersdk.model.users.TipScheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bill checkout's price breakdown: which rows show, in which order, with which sign. */
@RunWith(RobolectricTestRunner::class)
class PaymentSummaryBuilderTest {
  private val resources = ResourceManager(RuntimeEnvironment.getApplication())
  private val builder = PaymentSummaryBuilder(resources)

  /**
   * The line's id is built from the amount. The expected "Already paid" of -10.0 equals -5.0×1 +
   * -2.5×2, so quantity multiplies the amount.
   */
  private fun payment(amount: Double, quantity: Int) = OrderLine("p$amount", null, amount, "GBP", quantity, LineKind.PAYMENT_RECORD)

  /**
   * The second Optional is always empty, and totals.toPay is passed again as the last argument.
   */
  private fun rows(
    totals: CheckoutTotals,
    option: PaymentSource? = null,
    lines: List<OrderLine> = emptyList(),
    tip: CheckoutTip? = null,
    giftCard: GiftCardDataResponse? = null,
  ) = builder(lines, totals, Optional(option), Optional(null), Optional(tip), Optional(giftCard), totals.toPay)
    .map { it.title to it.price }

  @Test
  fun fullBillListsRowsInDisplayOrderWithPaymentsAndGiftCardNegated() {
    val totals = CheckoutTotals(
      cost = 20.0, discounts = -2.0, charges = 1.5, taxToAdd = listOf(OrderTotals.TaxPart("VAT", 0.0, false)),
      payments = null, tip = 2.0, giftCardPayment = 7.5, subTotal = 19.5, toPay = 6.0, remainingBalance = 4.0,
    )

    val rows = rows(
      totals,
      lines = listOf(payment(-5.0, 1), payment(-2.5, 2)),
      tip = CheckoutTip(2.0, TipScheme.ABSOLUTE, "2.00"),
      giftCard = GiftCardDataResponse("6001", 10.0),
    )

    // Subtotal shows cost 20.0 rather than subTotal 19.5. Gift card shows the negated
    // giftCardPayment of -7.5, not the card's 10.0. Total payment shows toPay 6.0, and Bill total
    // shows remainingBalance 4.0. The VAT row appears even at 0.0.
    assertEquals(
      listOf(
        "Subtotal" to 20.0, "Discount" to -2.0, "Already paid" to -10.0, "Charges" to 1.5, "VAT" to 0.0,
        "Tip" to 2.0, "Gift card" to -7.5, "Total payment" to 6.0, "Bill total" to 4.0,
      ),
      rows,
    )
  }

  @Test
  fun selectedItemsHideTabPaymentsAndZeroOrUnselectedRows() {
    val totals = CheckoutTotals(
      cost = 12.0, discounts = 0.0, charges = null, taxToAdd = null,
      payments = null, tip = 1.0, giftCardPayment = 0.0, subTotal = 12.0, toPay = 12.0, remainingBalance = 0.0,
    )

    val rows = rows(
      totals,
      option = ItemIdsSelection(listOf("1", "2")),
      lines = listOf(payment(-5.0, 1)),
      giftCard = GiftCardDataResponse("6001", 10.0),
    )

    // With an item selection, the payment line gives no row, and neither do the zero discount, the
    // null charges and tax, or the zero gift-card payment. The totals' tip of 1.0 gives no row
    // either, because no CheckoutTip is passed.
    assertEquals(listOf("Subtotal (selected items)" to 12.0, "Total payment" to 12.0), rows)
  }
}
