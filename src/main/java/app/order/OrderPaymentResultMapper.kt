package app.order

import app.bill.journey.PaymentInputParams
import app.checkout.OrderPaymentResult
import com.dorvono.peppersdk.model.order.OrderV4

/**
 * Result step of paying the bill (it was branch 6 of the merged OrderFlowFunction): pairs the paid
 * order with the [payments] sent for it and the gift card data of [inputParams].
 */
class OrderPaymentResultMapper(
    @JvmField val payments: List<*>,
    @JvmField val inputParams: PaymentInputParams,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(order: Any?): Any? = OrderPaymentResult(order as OrderV4, payments as List<Any>, inputParams.giftCardData)
}
