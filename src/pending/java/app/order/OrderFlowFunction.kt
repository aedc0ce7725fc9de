/*
 * Bundles many small callbacks into one function object that picks its behaviour from an integer
 * code and reads its two bound values with casts that must match that code. The callbacks cover
 * opening the order sheet from order details, pushing errors and state into the bill checkout view
 * model, building and submitting a pay-for-order request, turning an order into per-unit bill
 * rows, basket item taps and errors, and pre-order snapshots, payment methods and error recovery.
 * The instance keeps no state of its own. Every write goes to the presenter, view model or use
 * case passed in as a bound value. Case 5 creates another instance with code 6 to wrap its payment
 * result, so these codes must stay in step with the places that build instances.
 */
package app.order

import app.actions.ActionConsumer
import app.actions.DeferredAction
import app.productdetails.AddToBasketPresenter
import ordering.AdjustmentType
import app.analytics.AnalyticsTracker
import app.api.OrderService
import app.basketitems.BasketItemState
import app.basketitems.isDetailed
import app.billing.BillInputParams
import app.bill.journey.SplittableOrderItem as BillItemRow
import app.bill.journey.BillMapper
import app.bill.journey.BillStepHandler
import app.bill.journey.DelegatingFunctionAdapter
import app.bill.journey.InputParamsHolder
import app.bill.journey.PaymentStepMapper
import app.billing.SelectedTip
import app.callbacks.CallbackTarget
import app.checkout.BasketItemHolder
import app.checkout.CardPaymentMethod
import app.checkout.FreePaymentMethod
import app.checkout.OrderPaymentResult
import app.checkout.PaymentMethod
import app.checkout.WalletPaymentMethod
import app.disposal.Optional2
import app.consumers.ResultConsumer
import app.dialogresults.DialogResultConsumer
import app.ui.dialog.MessageDialog
import app.errors.ErrorRecovery
import app.format.OrderItemFormatter
import app.rx.RxFunctionAdapter
import app.handlers.BillErrorHandler
import app.orders.StorageHelperAction
import app.orders.UserSession
import app.flows.OrderMode
import app.ordersheet.OrderSheetDialogFragment
import app.orders.OrderFetcher
import app.preorder.PreOrderFunctionAdapter
import app.preorder.PreOrderMapper
import app.preorder.PreOrderRequest
import app.preorder.PreOrderSnapshot
import app.preorder.PreOrderTimeSlots
import app.preorderflow.PreOrderSelection
import app.preorderflow.RequestMapper
import app.fenrotec.BillPresenter
import app.fenrotec.OrderV4Observer
import app.progress.ProgressTransformer
import app.checkout3.NonceCallback
import app.requests.NonceConsumer
import app.requests.RequestTransformers
import app.selectors.ModifierOptionSelector
import draterel.basket.ui.SimpleBasketFragment
import draterel.basket.ui.SimpleBasketPresenter
import app.simplebasket.SimpleBasketView
import app.util.ErrorMapper
import app.operations.OperationPoller
import app.util.TaggedTransformer
import app.viewactions.OrderViewAction
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.error.ClaimError
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.order.PayForOrderRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import app.tasks2.getOperationResult
import app.tasks2.getOrder

/**
 * The bound values mean something different for each code. A code that is paired with the wrong
 * kinds of value fails with a ClassCastException when invoked, not when constructed.
 */
class OrderFlowFunction(val boundFirst: Any?, val boundType: Int, val boundSecond: Any?) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        // Each branch returns its own result type. Most return Unit, while cases 5, 14 and 16
        // return a Single that has not been subscribed and case 9 returns a Completable, so
        // callers must expect the type that belongs to the code they bound.
        when (boundType) {
            0 -> {
                val callback = it as OrderDetailsView
                val orderModel = boundSecond as OrderV4
                val navigator = callback.navigator()

                // The sheet is opened in OTT mode for the bound location, seeded with the order's
                // delivery location and check id.
                val orderSheet = OrderSheetDialogFragment.newOrderSheet(
                    boundFirst as Location, OrderMode.OTT, orderModel.deliveryLocation, orderModel.checkId
                )
                orderSheet.show(navigator.activity.fragmentManager, orderSheet.dialogTag())

                // The subscription is added to the view's disposables so that it is disposed
                // together with the view. Errors from the dialog result go to RxJava's
                // missing-error handler instead of a handler defined here.
                val resultSubmitCallback = orderSheet.resultSingle.subscribe(
                    DialogResultConsumer(6, OrderViewAction(7, callback)),
                    Functions.ON_ERROR_MISSING
                )

                callback.disposables.add(resultSubmitCallback)

                return Unit
            }
            1 -> {
                (boundFirst as CallbackTarget).complete(null)
                return Unit
            }
            2 -> {
                // Only a zero-balance gift card error records the bound string in the suggestion
                // history. Any other value is ignored.
                if (it is JourneyError.GiftCardZeroBalanceError) {
                    (boundFirst as BillCheckoutViewModel).giftCardSuggestionsManager.get().addToHistory(boundSecond as String)
                }
                return Unit
            }
            3 -> {
                val localSelectedLocationSource = (boundFirst as BillCheckoutViewModel).selectedLocationSource
                // The previous observer is disposed before it is replaced, so at most one
                // selected-location observer is active at a time.
                localSelectedLocationSource?.dispose()
                (boundFirst as BillCheckoutViewModel).selectedLocationSource = boundSecond as OrderV4Observer?
                return Unit
            }
            4 -> {
                // A claim error carries its own order, and that order is published. For any other
                // throwable the bound order is published again, so the screen returns to the order
                // it had before the failed call.
                if (it is ClaimError) {
                    (boundFirst as BillCheckoutViewModel).orderSubject.onNext(it.order)
                    (boundFirst as BillCheckoutViewModel).checkoutSubject.onNext(JourneyError.GeneralError((boundFirst as BillCheckoutViewModel).resourceManager.getString(R.string.error_tender_order_unclaimed_basket), it))
                } else {
                    val throwable = it as Throwable
                    (boundFirst as BillCheckoutViewModel).orderSubject.onNext(boundSecond as OrderV4)
                    (boundFirst as BillCheckoutViewModel).checkoutSubject.onNext(JourneyError.GeneralError(throwable.message ?: (boundFirst as BillCheckoutViewModel).resourceManager.getString(R.string.error_general_failed), throwable))
                }
                return Unit
            }
            5 -> {
                val inp = it as InputParamsHolder
                val revisionNode = boundSecond as MessageDialog

                val inputParams = inp.inputParams
                val giftAmount = inputParams.toPay
                val orderPaymentItems = inputParams.giftCardPayment
                // The card block is left out only when nothing remains to pay and gift card
                // payments already exist. In every other case a CARD_ON_FILE block is built for
                // the remaining amount, with a copy of the claimed item ids and the split amount.
                val paymentBlockList =
                    if (giftAmount == 0.0 && !orderPaymentItems.isNullOrEmpty()) null
                    else OrderPaymentBlock(
                        "CARD_ON_FILE",
                        inputParams.toPay,
                        inputParams.itemIds?.let { ArrayList(it) },
                        inputParams.splitAmount,
                        null)

                // If there are no existing payments, only the card block is sent, or nothing. If a
                // card block exists, it is added after the existing payments. Otherwise the first
                // existing payment takes the claimed items and split count, and the rest are left
                // unchanged.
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

                // Tip and adjustments are merged into one list with the tip first. For example,
                // tip 2.5 with adjustments [a] gives [TIP 2.5, a], while tip 0.0 with no
                // adjustments sends null instead of an empty list.
                val tipAmount = inputParams.tip
                val adjustments = inputParams.adjustments
                val requestAdjustments =
                    if (tipAmount > 0.0 || !adjustments.isNullOrEmpty()) {
                        ArrayList<OrderRequestAdjustment>().apply {
                            if (tipAmount > 0.0) add(OrderRequestAdjustment(null, null, AdjustmentType.TIP, tipAmount))
                            if (!adjustments.isNullOrEmpty()) addAll(adjustments)
                        }
                    } else null

                val localStorageHelper = (boundFirst as BillCheckoutViewModel).storageHelper
                val orderId = inputParams.orderId
                val orderToken = (boundFirst as BillCheckoutViewModel).nonce
                val apiClient = localStorageHelper.apiClient
                // The Single returned here has not been subscribed yet. Subscribing sends the
                // payment, then polls the operation result and fetches the order, all on the io
                // scheduler, with results delivered on the main thread.
                val claimResult = apiClient.createService(OrderService::class.java)
                    .payForOrder(orderToken, orderId, PayForOrderRequest(inputParams.splitCovers, paymentsList, requestAdjustments))
                    .flatMap(RxFunctionAdapter(3, OperationPoller(apiClient::getOperationResult, OrderFetcher(apiClient::getOrder))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(RxFunctionAdapter(13, ErrorMapper(9)))
                    .doOnSuccess(ActionConsumer(29, NonceCallback(orderToken, 0)))
                    .doOnError(NonceConsumer(0, NonceCallback(orderToken, 1)))
                    .doOnSuccess(ResultConsumer(21, StorageHelperAction(localStorageHelper, 9)))
                    .compose(RequestTransformers.transformer(null))
                    .compose(ProgressTransformer(localStorageHelper.requestTransformers, true))
                    .compose(TaggedTransformer(17, "SUBMIT_ORDER_PAYMENT"))
                    .map(DelegatingFunctionAdapter(OrderFlowFunction(paymentsList, 6, inputParams), 7))
                    .doOnSubscribe(DelegatingFunctionAdapter(PaymentStepMapper(inputParams, 1), 8))
                    .doOnSuccess(DelegatingFunctionAdapter(BillMapper(8), 9))
                    .doOnError(DelegatingFunctionAdapter(BillMapper(9), 10))
                    .flatMap(DelegatingFunctionAdapter(BillStepHandler(boundFirst as BillCheckoutViewModel, 10), 11))
                    .doOnSuccess(DelegatingFunctionAdapter(BillStepHandler(boundFirst as BillCheckoutViewModel, 8), 2))
                    .doOnError(DelegatingFunctionAdapter(BillStepHandler(boundFirst as BillCheckoutViewModel, 9), 3))
                    .map(DelegatingFunctionAdapter(BillMapper(7), 4))
                    .onErrorResumeNext(DelegatingFunctionAdapter(BillErrorHandler(boundFirst as BillCheckoutViewModel, inputParams, revisionNode, 9), 6))
                // Any error left at the end is handed to the bill error handler together with the
                // input and the dialog, so the returned Single can still recover.
                return claimResult
            }

            6 -> {
                // This case is bound by case 5, with the list of payments first and the bill input
                // second.
                return OrderPaymentResult(it as OrderV4, boundFirst as List<*>, (boundSecond as BillInputParams).giftCardData)
            }

            7 -> {
                val throwable = it as Throwable
                (boundFirst as BillCheckoutViewModel).selectedTipSubject.onNext(Optional2(boundSecond as SelectedTip))
                (boundFirst as BillCheckoutViewModel).checkoutSubject.onNext(JourneyError.GeneralError(throwable.message ?: (boundFirst as BillCheckoutViewModel).resourceManager.getString(R.string.tip_payment_failure_error_message), throwable))
                return Unit
            }

            8 -> {
                val order = it as OrderV4
                val dataHelper = (boundFirst as BillPresenter).dataHelper
                val currentUserId = (boundSecond as app.storage.PepperPreferences).getUserId()
                // Only the payable items are turned into rows. If there are none, an empty list is
                // returned without looking at users or payments.
                val items = dataHelper.payableItems(order.items)
                var result: List<Any?> = emptyList()
                if (!items.isEmpty()) {
                    val usersById = order.users?.associateBy { user -> user.userId } ?: emptyMap()
                    // Refunded payments and payments without item ids are ignored when deciding
                    // which units are already paid.
                    val settledPayments = order.payments?.filter { payment ->
                        !payment.refunded && !payment.itemIds.isNullOrEmpty()
                    } ?: emptyList()
                    // Item ids already paid for, per paying user
                    val paidItemsByUser = settledPayments
                        .groupBy { payment -> payment.userId }
                        .mapValues { entry -> entry.value.flatMap { payment -> payment.itemIds ?: emptyList() }.toMutableList() }

                    val rows = ArrayList<BillItemRow>()
                    for (item in items) {
                        // Child items are folded into their parent's row
                        val parentLineId = item.parentLineId
                        if (parentLineId != null && !parentLineId.isBlank()) {
                            continue
                        }
                        val lineId = item.lineId
                        val children =
                            if (lineId != null && !lineId.isBlank()) items.filter { child -> child.parentLineId == lineId }
                            else emptyList()
                        val modifiers = item.modifiers
                        val options =
                            if (modifiers != null) OrderItemFormatter.countOptions(modifiers.mapNotNull { modifier -> modifier.options }.flatten(), ModifierOptionSelector(13))
                            else emptyList()

                        val quantity = item.quantity
                        var childrenTotal = 0.0
                        for (child in children) {
                            // Child prices are spread over the parent's units. For example, a
                            // parent with quantity 2 and price 4.0 and a child with quantity 2 and
                            // price 1.0 gives childrenTotal 1.0*2/2 = 1.0, so basePrice is 5.0.
                            childrenTotal = child.price * child.quantity / quantity + childrenTotal
                        }
                        val basePrice = item.price + childrenTotal
                        var modifiersTotal = 0.0
                        // Each selected option adds count times its quantity times its price plus
                        // additional price. Continuing the example, one option with quantity 1 and
                        // price 0.5 gives a total of 5.5 for each row.
                        for ((count, option) in options) {
                            val unitPrice = option.price + option.additionalPrice
                            modifiersTotal = count * (option.quantity * unitPrice) + modifiersTotal
                        }
                        val total = basePrice + modifiersTotal
                        val userIds = item.userIds ?: emptyList()

                        // One row per unit of the item
                        for (index in 0 until quantity) {
                            // Units are matched to user ids by position. A unit past the end of
                            // userIds has no user, so it counts as unpaid and anyone can select
                            // it.
                            val unitUserId = userIds.getOrNull(index)
                            val user = if (unitUserId != null) usersById[unitUserId] else null
                            val productId = item.id
                            val paid =
                                if (unitUserId != null) paidItemsByUser[unitUserId]?.remove(productId) ?: false
                                else false
                            // Items without a name are shown as "Undefined".
                            val name = item.name ?: "Undefined"
                            val description =
                                if (children.isNotEmpty()) {
                                    // The description lists children if there are any, and
                                    // otherwise options, each with its quantity per unit. If there
                                    // are neither, it is null.
                                    children.mapNotNull { child ->
                                        child.name?.let { childName -> OrderItemFormatter.formatQuantity(child.quantity / quantity, childName) }
                                    }.joinToString()
                                } else if (options.isNotEmpty()) {
                                    options.mapNotNull { (count, option) ->
                                        option.name?.let { optionName -> OrderItemFormatter.formatQuantity(count * option.quantity, optionName) }
                                    }.joinToString()
                                } else null
                            val rowItemIds =
                                if (children.isEmpty()) listOf(productId)
                                else {
                                    val ids = ArrayList<String>()
                                    for (child in children) {
                                        // Each child id is repeated by its per-unit quantity, and
                                        // the parent's id comes last, so paying for a row covers
                                        // the child lines as well.
                                        ids.addAll(OrderItemFormatter.repeated(child.quantity / quantity, child.id))
                                    }
                                    ids + productId
                                }
                            // A row can be selected only if it is unpaid and either has no user
                            // assigned or belongs to the signed-in user.
                            val selectable = !paid && (user == null || unitUserId == currentUserId)
                            rows.add(BillItemRow(name, description, user, paid, rowItemIds, total, index, selectable))
                        }
                    }
                    result = rows
                }
                return result
            }

            9 -> {
                val item = it as OrderV4Item
                // The returned Completable does nothing until it is subscribed. The deferred
                // action runs once on each subscription.
                return CompletableFromAction(DeferredAction(boundFirst as AddToBasketPresenter, boundSecond as OrderV4Item, item, 7))
            }

            10 -> {
                val itemState = it as BasketItemState
                // The tap is tracked as a detailed or simple event before the item details open.
                if (itemState.isDetailed()) AnalyticsTracker.track("Basket_Item_Tapped_Detailed")
                else AnalyticsTracker.track("Basket_Item_Tapped_Simple")
                (boundFirst as SimpleBasketPresenter).parentPresenter.showItemDetails(itemState, false, false, null, null, (boundSecond as BasketItemHolder).item as OrderV4Item)
                return Unit
            }
            11 -> {
                SimpleBasketPresenter.updateBasketView(boundFirst as SimpleBasketPresenter, boundSecond as OrderV4, it as SimpleBasketView)
                return Unit
            }

            12 -> {
                val view = it as SimpleBasketView
                (view as SimpleBasketFragment).showError((boundFirst as Throwable).message ?: (boundSecond as SimpleBasketPresenter).resources.getString(R.string.error_general_failed))
                return Unit
            }

            13 -> {
                val order = it as OrderV4
                val timeSlots = boundSecond as PreOrderTimeSlots
                // The snapshot is stamped with the current wall-clock time along with the slots
                // and date range.
                val currentTimeMillis = System.currentTimeMillis()
                (boundFirst as PreOrderUseCase).lastOrderSnapshot = PreOrderSnapshot(
                    timeSlots.slots, timeSlots.startDate, timeSlots.endDate,
                    currentTimeMillis,
                    order)
                return Unit
            }

            14 -> {
                val request = it as PreOrderRequest
                val paymentMethod = boundFirst as PaymentMethod
                val preOrderUseCase = boundSecond as PreOrderUseCase
                when (paymentMethod) {
                    is CardPaymentMethod -> {
                        if (!paymentMethod.isExpired) {
                            preOrderUseCase.paymentMethodProvider.get()

                            return Single.error<Any>(IllegalArgumentException("Unsupported Payment Method")).map(PreOrderFunctionAdapter(RequestMapper(21, request), 19))
                        }

                        // An expired card fails at once with a PepperError, and no request is
                        // made.
                        return Single.error<Any>(PepperError("Card has expired"))
                    }
                    is FreePaymentMethod -> {
                        // A free payment needs no payment data, so the request is passed on with
                        // two null slots.
                        return Single.just(Triple(request, null, null))
                    }
                    is WalletPaymentMethod -> {
                        // For a wallet, payment data is created from the request's payment details
                        // and then mapped by the pre-order mapper.
                        return preOrderUseCase.walletProvider.get().createPaymentData(request.paymentDetails)
                            .flatMap(PreOrderFunctionAdapter(PreOrderMapper(13), 21))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            15 -> {
                // The bound values here are in the reverse order of case 6: the request first and
                // the list of payments second.
                return OrderPaymentResult(it as OrderV4, boundSecond as List<*>, (boundFirst as PreOrderRequest).giftCardData)
            }

            16 -> {
                val throwable = it as Throwable
                val preOrderUseCase = boundFirst as PreOrderUseCase
                when {
                    throwable is RestError && throwable.code == "E-ORD-0366" -> {
                        // For this error code the order is reloaded first, and the recovery step
                        // then receives the original error.
                        return preOrderUseCase.reloadOrder(false).toSingleDefault("")
                            .flatMap(
                                PreOrderFunctionAdapter(ErrorRecovery(throwable, 19), 24)
                            )
                    }
                    throwable is RestError && throwable.code == "E-ORD-0354" -> {
                        preOrderUseCase.paymentMethodProvider.get()

                        return Single.error<Any>(IllegalArgumentException("Unsupported Payment Method")).flatMap(
                            PreOrderFunctionAdapter(ErrorRecovery(preOrderUseCase, boundSecond as PreOrderRequest, throwable), 25)
                        )
                    }
                    else -> return Single.error<Any>(throwable)
                }
            }
            else -> {
                (boundFirst as PreOrderUseCase).selectionSubject.onNext(Optional2(boundSecond as PreOrderSelection))
                return Unit
            }
        }
    }
}
