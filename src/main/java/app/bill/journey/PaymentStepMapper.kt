package app.bill.journey

import app.analytics.AnalyticsTracker as Analytics
import app.gpay.GooglePayResult
import app.util.Optional

/**
 * Functions over the [summary] of a payment; [id] selects which one is applied.
 */
class PaymentStepMapper(
  val summary: PaymentInputParams?,
  val id: Int,
) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    // Ids 0 and 1 need a non-null summary. Any other id pairs the summary, possibly null, with the
    // GooglePayResult.
    return when (id) {
      0 -> {
        val optional = input as Optional<*>
        val summary = summary!!
        if (optional.value != null) throw ClassCastException()
        PaymentRequest(summary)
      }
      1 -> {
        // Logs the start of closing the tab.
        Analytics.logEvent("Pay_Close_Tab_Started", Pair("tips_added", summary!!.tip > 0.0))
        Unit
      }
      else -> Pair(summary, input as GooglePayResult)
    }
  }
}
