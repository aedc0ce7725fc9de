package app.order

import api.OrdersApi
import app.bill.journey.BillMapper
import app.bill.journey.BillStepHandler
import app.bill.journey.DelegatingFunctionAdapter
import app.bill.journey.InputParamsHolder
import app.bill.journey.PaymentStepMapper
import app.checkin.ResultMapper
import app.checkout3.NonceCallback
import app.operations.OperationPoller
import app.orders.OrderFetcher
import app.progress.ProgressTransformer
import app.requests.RequestTransformers
import app.rx.RxFunctionAdapter
import app.tasks2.getOperationResult
import app.tasks2.getOrder
import app.util.TaggedTransformer
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.PayForOrderRequest
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import ordering.AdjustmentType

/**
 * Payment step of paying the bill (it was branch 5 of the merged OrderFlowFunction): a payment
 * step ([InputParamsHolder]) is sent as one payForOrder request, with the card on file paying
 * what the gift card leaves, the tip and award as adjustments. The operation is polled until the
 * paid order can be fetched; the result is the paid order with the payments sent (an OrderInfo).
 * A guest who is not the owner of an open tab leaves it once paid (BillStepHandler 10).
 */
class BillPaymentSubmitter(
    @JvmField val useCase: BillCheckoutViewModel,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(step: Any?): Any? {
        val inputParams = (step as InputParamsHolder).inputParams
        val giftAmount = inputParams.toPay
        val orderPaymentItems = inputParams.giftCardPayment
        // The card-on-file block is dropped only when the card amount is exactly zero and the
        // request already has payments (the gift card's). In every other case a card block is
        // sent with that amount.
        val paymentBlockList =
            if (giftAmount == 0.0 && !orderPaymentItems.isNullOrEmpty()) null
            else OrderPaymentBlock(
                "CARD_ON_FILE",
                inputParams.toPay,
                inputParams.itemIds?.let { ArrayList(it) },
                inputParams.splitAmount,
                null)

        // Without other payments only the card block is sent, or nothing. A card block comes after
        // the other payments. Otherwise the first payment takes the claimed items and split count.
        val paymentsList =
            if (orderPaymentItems.isNullOrEmpty()) listOfNotNull(paymentBlockList)
            else if (paymentBlockList != null) orderPaymentItems + paymentBlockList
            else
                orderPaymentItems
                    .first()
                    .let { firstPayment ->
                        listOf(firstPayment.copy(itemIds = inputParams.itemIds, splitCount = inputParams.splitAmount))
                    }
                    .plus(orderPaymentItems.drop(1))

        val tipAmount = inputParams.tip
        val adjustments = inputParams.adjustments
        // The tip, if positive, comes first, followed by the other adjustments; null when there
        // are neither.
        val requestAdjustments =
            if (tipAmount > 0.0 || !adjustments.isNullOrEmpty()) {
                ArrayList<OrderRequestAdjustment>().apply {
                    if (tipAmount > 0.0) add(OrderRequestAdjustment(null, null, AdjustmentType.TIP, tipAmount))
                    if (!adjustments.isNullOrEmpty()) addAll(adjustments)
                }
            } else null

        val sdkHelper = useCase.sdkHelper
        val apiClient = sdkHelper.pepperSdk
        val orderToken = useCase.nonce
        // Both the success and the error path settle the nonce. Nothing is sent until the caller
        // subscribes.
        return apiClient.getRestService(OrdersApi::class.java)
            .payForOrder(orderToken, inputParams.orderId, PayForOrderRequest(inputParams.splitCovers, paymentsList, requestAdjustments))
            .flatMap(OperationPoller(apiClient::getOperationResult, OrderFetcher(apiClient::getOrder)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxFunctionAdapter(13, ResultMapper(9)) as Function<Throwable, SingleSource<OrderV4>>)
            .doOnSuccess { NonceCallback(orderToken, 0).invoke(it) }
            .doOnError { NonceCallback(orderToken, 1).invoke(it) }
            .compose(RequestTransformers.transformer<OrderV4>(null))
            .compose(ProgressTransformer<OrderV4>(sdkHelper.rxUtils, true))
            .map { it as Any }
            .compose(TaggedTransformer(17, "SUBMIT_ORDER_PAYMENT"))
            .map(DelegatingFunctionAdapter(OrderPaymentResultMapper(paymentsList, inputParams), 7))
            .doOnSubscribe(DelegatingFunctionAdapter(PaymentStepMapper(inputParams, 1), 8))
            .doOnSuccess(DelegatingFunctionAdapter(BillMapper(8), 9))
            .doOnError(DelegatingFunctionAdapter(BillMapper(9), 10))
            .flatMap(DelegatingFunctionAdapter(BillStepHandler(useCase, 10), 11) as Function<Any, SingleSource<Any>>)
            .doOnSuccess(DelegatingFunctionAdapter(BillStepHandler(useCase, 8), 2))
            .doOnError(DelegatingFunctionAdapter(BillStepHandler(useCase, 9), 3))
            .map(DelegatingFunctionAdapter(BillMapper(7), 4))
    }
}
