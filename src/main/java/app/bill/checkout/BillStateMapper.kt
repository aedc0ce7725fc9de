package app.bill.checkout

import app.analytics.ResourceManager
import com.elnono.tenants.tenantname.R

/**
 * The payment screen's state at one moment, as [BillStateMapper] joins it from the bill use case's
 * streams: the summary, the totals, the Google Pay options, the last checkout event, the tip
 * picked, the progress and the gift card. [errorMessage] is the text of the last checkout event
 * when that was a failure, null otherwise.
 */
data class BillPaymentState(
    val summary: Any,
    val total: Any,
    val googlePay: Any,
    val paymentStatus: Any,
    val tip: Any,
    val loading: Any,
    val giftCard: Any,
    val errorMessage: String?,
)

/**
 * Joins the seven streams of the bill payment screen (summary, total, Google Pay, payment status,
 * pending tip, loading, gift card, in this order) into one [BillPaymentState]. A failed checkout
 * event without a message of its own reads as the general failure text.
 */
class BillStateMapper(private val resourceManager: ResourceManager) :
    (Any, Any, Any, Any, Any, Any, Any) -> Any {

    override fun invoke(summary: Any, total: Any, googlePay: Any, paymentStatus: Any, tip: Any, loading: Any, giftCard: Any): Any {
        val errorMessage = (paymentStatus as? Throwable)?.let { it.message ?: resourceManager.getString(R.string.error_general_failed) }
        return BillPaymentState(summary, total, googlePay, paymentStatus, tip, loading, giftCard, errorMessage)
    }
}
