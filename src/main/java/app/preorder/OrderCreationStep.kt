package app.preorder

import app.checkout.GiftCardOrderSummary
import app.checkout.OrderInfo
import app.flow.FlowStep
import app.flow.OperationPoller
import app.monitoring.TrackingTransformer
import app.orderstatus.OrderLoader
import app.service.OrderService
import app.storage.CheckInActionHandler
import app.tasks2.getOperationResult
import app.tasks2.getOrder
import app.tracking.NonceTracker
import app.tracking.Tracker
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.order.CreateOrderOC2Request
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderTimeSlot
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase.JourneyError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ordering.AdjustmentType

/**
 * Places the pre-order (it was step 11 of the journey's merged step function): sends [request] as
 * a new order, polls the operation until the order exists and gives the placed order with the
 * payments sent for it and the gift card used ([OrderInfo]).
 *
 * What is left to pay after the gift card goes on the card on file; a card-on-file payment is left
 * out only when nothing is left to pay and other payments (the gift card) cover the order. For
 * example, 5.0 left with a gift card payment gives [gift card, card 5.0]; 0.0 left with a gift card
 * gives [gift card]; 0.0 with no payments gives [card 0.0].
 */
class OrderCreationStep(val useCase: PreOrderUseCase) : (Any?) -> Any? {

    override fun invoke(input: Any?): Single<OrderInfo> {
        val request = input as OrderRequest
        val paymentAmount = request.toPay
        val existingPayments = request.paymentBlocks
        val payment = when {
            paymentAmount == 0.0 && !existingPayments.isNullOrEmpty() -> null
            else -> OrderPaymentBlock("CARD_ON_FILE", paymentAmount, null, null, null)
        }
        val allPayments = when {
            existingPayments.isNullOrEmpty() -> listOfNotNull(payment)
            payment != null -> existingPayments + payment
            else -> existingPayments
        }

        val adjustments = buildList<OrderRequestAdjustment> {
            // A tip is added only when positive, and always ahead of the request's own
            // adjustments (the award).
            if (request.tip > 0.0) add(OrderRequestAdjustment(null, null, AdjustmentType.TIP, request.tip))
            request.orderAdjustments?.let { addAll(it) }
            useCase.couponAdjustments?.let { addAll(it) }
        }
        val repository = useCase.sdkHelper
        val client = repository.apiClient
        val slotStart = request.slotStart
        val slotEnd = request.slotEnd
        // The order is sent with a slot only when both ends are set.
        val slot = if (slotStart != null && slotEnd != null) OrderTimeSlot(slotStart, slotEnd) else null
        val body = CreateOrderOC2Request(
            request.orderType!!,
            request.locationId!!,
            request.items,
            adjustments,
            allPayments,
            request.reference,
            request.note,
            // The open order this one continues (a numeric id), if the journey has one.
            useCase.orderId?.toLongOrNull(),
            false,
            slot
        )
        val nonce = request.nonce
        val poller = OperationPoller(client::getOperationResult, OrderLoader(client::getOrder))
        val successTracker = NonceTracker(nonce, 0)
        val errorTracker = NonceTracker(nonce, 1)
        val cacheUpdate = CheckInActionHandler(repository, 18)

        // The order is created and then polled until the operation resolves. Work runs on io and
        // results are delivered on the main thread. The error mapper runs before the nonce
        // trackers, so they see the mapped outcome.
        @Suppress("UNCHECKED_CAST")
        return client.createService(OrderService::class.java).createOrder(nonce, body)
            .flatMap(poller)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { FlowStep(9)(it) as Single<OrderV4> }
            .doOnSuccess { successTracker(it) }
            .doOnError { errorTracker(it) }
            .doOnSuccess { cacheUpdate(it) }
            .compose(Tracker.transformer<OrderV4>(null))
            .compose(TrackingTransformer<OrderV4>(useCase.rxUtils, true))
            .map<OrderInfo> { GiftCardOrderSummary(it, allPayments, request.giftCard) }
            .onErrorResumeNext { error -> recover(error) }
    }

    /**
     * A time slot the server no longer takes (E-ORD-0366) reloads the basket first and then fails
     * as [JourneyError.TimeSlotNotAvailableError], so the checkout offers the slots again; any
     * other error goes on unchanged.
     */
    private fun recover(error: Throwable): Single<OrderInfo> =
        if (error is RestError && error.errorCode == "E-ORD-0366") {
            useCase.reloadOrder(false)
                .andThen(Single.error<OrderInfo>(JourneyError.TimeSlotNotAvailableError("Time Slot Not Available", error)))
        } else {
            Single.error(error)
        }
}
