package com.elnono.tenants.tenantname.features.bill.model

import account.support.OrderCalculator
import api.OrdersApi
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.basket2.BillMainCallback
import app.bill.filter.MenuStateCombiner
import app.bill.journey.AmountChanged
import app.bill.journey.BillCombiner
import app.bill.journey.BillMapper
import app.bill.journey.BillSessionCallable
import app.bill.journey.BillStepHandler
import app.bill.journey.ContextAction
import app.bill.journey.DelegatingFunctionAdapter
import app.bill.journey.FlingRunnable
import app.bill.journey.ItemIdsSelection
import app.bill.journey.OrderLineSelector
import app.bill.journey.RxLambdaAdapter
import app.bill.mapping.BillPairFunction
import app.bill.ui.BillMainCallbackAdapter
import app.fenrotec.OrderV4Observer
import app.checkin.DispatchingCallback
import app.checkin.ResultMapper
import app.checkout.CheckoutAward
import app.checkout.presenter.OrderLinesBuilder
import app.checkout3.DialogLoadingTransformer
import app.checkout3.FinallyAction
import app.checkout3.LoadingStateSetter
import app.checkout3.ErrorMapper as NetworkErrorFormatter
import app.checkout3.RxUtilsLambda
import app.disposal.Optional2
import app.rx.RxFunctionAdapter as FunctionAdapter
import app.checkin.GiftCardHistory
import app.checkin.TipManager
import app.gpay.GooglePayManager
import dagger.Lazy
import app.modules.MultiTask
import app.nonce.UuidNonceProvider
import app.order.TipFailureRestorer
import app.orderutil.OrderChecks
import app.response.AppUtils
import app.results.ResultHandler
import app.state.ActionResources
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.storage.SdkHelperAction
import app.tasks2.PepperApiClient
import app.ui.dialog.MessageDialog
import app.ui.insets.MultiRouteHandler
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import app.tasks2.getOrder
import app.tasks2.getOperationResult
import app.bill.journey.BillTotalsCombiner
import app.order.BillPaymentSubmitter

class BillCheckoutViewModel(
    val sdkHelper: AppRepository,
    val storageHelper: PepperPreferences,
    val configDataManager: ConfigDataManager,
    val rxUtils: NetworkErrorFormatter,
    val itemUtils: OrderCalculator,
    val googlePayManager: Lazy<GooglePayManager>,
    val resourceManager: ResourceManager,
    val loadingManager: DialogFactory,
    val threeDSAuthManager: Lazy<*>,
    val tipManager: Lazy<TipManager>,
    val giftCardSuggestionsManager: Lazy<GiftCardHistory>
) {
    var selectedLocationSource: OrderV4Observer? = null
    /**
     * pollOperationResult and refreshOrder fail with IllegalArgumentException while this is null.
     */
    var pendingOrderId: String? = null

    /**
     * The subscriptions made in init are added here. Disposing this stops all of them.
     */
    val disposables = CompositeDisposable()

    /**
     * It starts at 0, so progressState has a value before any request runs.
     */
    val progressSubject = BehaviorSubject.createDefault(0)
    val progressState = progressSubject.map(DelegatingFunctionAdapter(BillMapper(10), 24))
    val sessionEndedSubject = CompletableSubject.create()
    val completionSubject = CompletableSubject.create()
    val giftCardCache = UuidNonceProvider()
    val initSignal = CompletableSubject.create()
    val checkoutSubject = PublishSubject.create<Any>()
    val checkoutEvents: Observable<Any> = checkoutSubject
    val locationSubject = BehaviorSubject.create<Location>()
    val locationEvents = locationSubject
    val orderSubject = BehaviorSubject.create<OrderV4>()
    val orderEvents = orderSubject
    val startupFlow = initSignal.andThen(ObservableFromCallable(BillSessionCallable(this, 0)))
    val paymentState: Observable<*>
    val paymentStateEvents: Observable<*>

    init {
        // SingleFromCallable runs its callable for each subscriber. paymentState and
        // paymentStateEvents each subscribe, so it runs once for each, and only after initSignal
        // completes.
        val userSettingsFlow = initSignal.andThen(SingleFromCallable(BillSessionCallable(this, 1)))
        paymentState = Observable.combineLatest(orderEvents, userSettingsFlow.toObservable(), BillMainCallbackAdapter(9, BillPairFunction(17, 0.toByte())))
        paymentStateEvents = Observable.combineLatest(orderEvents, userSettingsFlow.toObservable(), BillMainCallbackAdapter(10, BillPairFunction(18, 0.toByte())))
    }

    val giftCardState = orderEvents.map(BillMainCallbackAdapter(12, BillMainCallback(29)))
    val tipState = orderEvents.map(DelegatingFunctionAdapter(BillMapper(11), 19))
    val discountState = orderEvents.map(DelegatingFunctionAdapter(BillMapper(12), 20))
    val googlePayState = ActionResources.shareState(
        orderEvents.map(DelegatingFunctionAdapter(BillStepHandler(this, 16), 21)).startWith(emptyList())
    )
    val threeDSState = orderEvents.map(DelegatingFunctionAdapter(BillMapper(13), 22))

    /**
     * These subjects start with an empty Optional2 so the combineLatest streams below can emit
     * before the user picks a gift card, tip, discount or option. Without a default they would
     * wait for the first pick.
     */
    val selectedGiftCardSubject = BehaviorSubject.createDefault(Optional2<GiftCardDataResponse>(null))
    val selectedGiftCardEvents: Observable<Optional2<GiftCardDataResponse>> = selectedGiftCardSubject

    val selectedTipSubject = BehaviorSubject.createDefault(Optional2<FlingRunnable>(null))
    val selectedTipEvents: Observable<Optional2<FlingRunnable>> = selectedTipSubject

    val selectedDiscountSubject = BehaviorSubject.createDefault(Optional2<FlingRunnable>(null))
    val selectedDiscountEvents: Observable<Optional2<FlingRunnable>> = selectedDiscountSubject

    val selectedOptionSubject = BehaviorSubject.createDefault(Optional2<CheckoutAward>(null))
    val selectedOptionEvents: Observable<Optional2<CheckoutAward>> = selectedOptionSubject

    /**
     * pendingActionSubject has no default, so pendingActionState, summaryState and totalState emit
     * nothing until updateOrder pushes an order.
     */
    val pendingActionSubject = BehaviorSubject.create<OrderV4>()
    val pendingActionEvents: Observable<OrderV4> = pendingActionSubject
    val pendingActionState = Observable.combineLatest(pendingActionEvents, selectedTipEvents, DelegatingFunctionAdapter(BillCombiner(this, 0), 23))
    val summaryState = ActionResources.shareState(
        Observable.combineLatest(pendingActionEvents, selectedTipEvents, DelegatingFunctionAdapter(BillCombiner(this, 1), 25))
    )
    val totalState = ActionResources.shareState(
        Observable.combineLatest(pendingActionEvents, selectedTipEvents, selectedDiscountEvents, selectedGiftCardEvents, selectedOptionEvents, DelegatingFunctionAdapter(OrderLinesBuilder(1, this), 26))
    )

    val visibilityState = totalState.map(DelegatingFunctionAdapter(BillMapper(14), 27))

    init {
        orderEvents.map(DelegatingFunctionAdapter(BillStepHandler(this, 17), 28)).filter(DelegatingFunctionAdapter(BillMapper(15), 29))
            .subscribe(RxLambdaAdapter(0, BillStepHandler(this, 18)))
            .addTo(disposables)

        pendingActionEvents.map(RxLambdaAdapter(1, BillStepHandler(this, 19))).filter(RxLambdaAdapter(3, BillMapper(16)))
            .subscribe(RxLambdaAdapter(4, BillStepHandler(this, 20)))
            .addTo(disposables)

        // A location equal to the previous one, as judged by the comparator, is skipped.
        // switchMapSingle drops a lookup still in flight when a new location arrives.
        locationEvents.distinctUntilChanged(RxLambdaAdapter(5, BillMapper(17))).switchMapSingle(RxLambdaAdapter(6, BillStepHandler(this, 21)) as io.reactivex.functions.Function<Location, io.reactivex.SingleSource<Any>>)
            .subscribe(RxLambdaAdapter(7, BillStepHandler(this, 22)), BillMainCallbackAdapter(6, BillStepHandler(this, 0)))
            .addTo(disposables)

        AppUtils.subscribeQuietly(
            initSignal.andThen(orderEvents.map(BillMainCallbackAdapter(7, BillMainCallback(28)))).distinctUntilChanged()
                .flatMapCompletable(BillMainCallbackAdapter(8, BillStepHandler(this, 1)) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>)
        ).addTo(disposables)

        // Settings and the loyalty config are read once, at construction, not when initSignal
        // completes, because Single.just takes an already-computed value. Missing settings count
        // as disabled. Both consumers are empty, so errors in this chain are ignored.
        val settings = configDataManager.getActiveSettings()
        initSignal.andThen(
            Single.just(
                (settings?.giftCardPaymentEnabled ?: false) && configDataManager.getLoyaltyConfig() != null
            )
        ).map(BillMainCallbackAdapter(13, BillStepHandler(this, 2)))
            .flatMapObservable(BillMainCallbackAdapter(14, BillMapper(0)) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>)
            .takeUntil(BillMainCallbackAdapter(15, BillMapper(1)))
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * The checks run in this order: a missing location fails first, then a missing loyalty config.
     * A card number equal to the selected one completes without a request. Null with no card
     * selected is such a match, so nothing is cleared.
     */
    fun applyGiftCard(cardNumber: String?, showLoading: Boolean): Completable {
        val location = locationSubject.value
        if (location != null) {
            val locationId = location.id
            val giftCardConfig = configDataManager.getLoyaltyConfig()
                ?: return Completable.error(IllegalArgumentException("GiftCards are not enabled or misconfigured"))
            val currentCardNumber = selectedGiftCardSubject.value?.value?.cardNumber
            if (currentCardNumber != cardNumber) {
                if (cardNumber != null && !cardNumber.isBlank()) {
                    val dialog: MessageDialog? = if (showLoading) loadingManager.createLoadingDialog(2131952834) else null
                    return sdkHelper.fetchGiftCard(cardNumber, giftCardConfig, locationId, dialog)
                        .flatMapCompletable(DelegatingFunctionAdapter(BillStepHandler(this, 7), 5) as io.reactivex.functions.Function<GiftCardDataResponse, io.reactivex.CompletableSource>)
                        .onErrorResumeNext(DelegatingFunctionAdapter(BillStepHandler(this, 11), 17) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
                }
                // A blank card number clears the current gift card
                selectedGiftCardSubject.onNext(Optional2(null))
                return Completable.complete()
            }
            return Completable.complete()
        }
        return Completable.error(IllegalArgumentException("Location not set"))
    }

    fun completePayment(payment: FlingRunnable): Completable {
        val prev = selectedTipSubject.value?.value
        // The totals are recalculated unless the option keeps the same item selection
        val apiImpact = payment !is AmountChanged && payment !is OrderLineSelector
                && (prev !is ItemIdsSelection || payment !is ItemIdsSelection || !AppUtils.sameElements(prev.itemIds, payment.itemIds))

        // prev is captured before the action runs, so the error handler gets the earlier
        // selection. When the totals need no recalculation, only the action runs.
        return CompletableFromAction(MultiTask(this, 21, payment)).andThen(if (apiImpact) CompletableFromSingle(buildPaymentStatusSingle()) else CompletableEmpty.INSTANCE).doOnError(
            RxLambdaAdapter(2, TipFailureRestorer(this, prev))
        )
    }

    fun signalReady() {
        completionSubject.onComplete()
    }

    /**
     * Picking the selected award again clears it. Null clears only when something is selected, so
     * no duplicate empty value is emitted.
     */
    fun setSelectedOption(award: CheckoutAward?) {
        if (award != null && selectedOptionSubject.value?.value != award) {
            selectedOptionSubject.onNext(Optional2(award))
        } else if (award == null && selectedOptionSubject.value?.value != null) {
            selectedOptionSubject.onNext(Optional2(null))
        } else if (award != null && selectedOptionSubject.value?.value == award) {
            selectedOptionSubject.onNext(Optional2(null))
        }
    }

    fun isCartEmpty(): kotlin.Boolean {
        val order = orderSubject.value
        // No order counts as an empty cart. Only items kept by filterVisibleItems count.
        val items = order?.items ?: kotlin.collections.emptyList()
        return OrderCalculator.filterVisibleItems(items).isEmpty()
    }

    fun isOrderForCurrentTenant(): kotlin.Boolean {
        val orderUserId = orderSubject.value?.primaryUserId
        // False when there is no order or it has no primary user.
        return orderUserId != null && orderUserId == storageHelper.getUserId()
    }

    fun pollOperationResult(dialog: MessageDialog?): Completable {
        val pid = pendingOrderId ?: return Completable.error(IllegalArgumentException())
        val apiClient = sdkHelper.pepperSdk
        val request = apiClient.getRestService(OrdersApi::class.java).leaveOrder(pid)
        val resultCallback = DispatchingCallback(
            apiClient::getOperationResult,
            ResultHandler.mapper
        )
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread.
        val operation = request.flatMap(FunctionAdapter(3, resultCallback) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>).ignoreElement()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(FunctionAdapter(14, ResultMapper(10)) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
            .doOnComplete(SdkHelperAction(sdkHelper, 4))
        val sdkRxUtils = sdkHelper.rxUtils
        // The loading step wraps the request, and the rx error handling wraps both. A dialog is
        // shown only when one is passed.
        val loadingTransformer: CompletableTransformer = if (dialog != null) DialogLoadingTransformer(dialog) else MultiRouteHandler(14)
        val withLoading = loadingTransformer.apply(operation) as Completable
        val withErrorHandling = RxUtilsLambda(5, sdkRxUtils).apply(withLoading) as Completable
        return withErrorHandling.onErrorResumeNext(BillMainCallbackAdapter(20, BillMapper(3)) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>).doOnComplete(ContextAction(this, 1))
    }

    fun refreshOrder(useStoredOrder: Boolean): Completable {
        val orderId = pendingOrderId ?: return Completable.error(IllegalArgumentException())
        if (useStoredOrder) {
            val storedOrder = storageHelper.getStoredOrder()
            // The stored copy is shown only if it belongs to the pending order. It gives the
            // screen data while the fresh order loads.
            if (storedOrder != null && storedOrder.id == orderId) {
                updateOrder(storedOrder)
            }
        }
        return sdkHelper.getOrder(orderId)
            .doOnSubscribe(RxUtilsLambda(12, LoadingStateSetter(progressSubject, 0)))
            .doFinally(FinallyAction(progressSubject, 1))
            .doOnSuccess(DelegatingFunctionAdapter(BillStepHandler(this, 12), 14))
            .doOnError(DelegatingFunctionAdapter(BillStepHandler(this, 13), 15))
            .ignoreElement()
    }

    fun updateOrder(order: OrderV4?) {
        if (order != null) {
            orderSubject.onNext(order)
            pendingActionSubject.onNext(order)
            val locationId = order.locationId
            if (locationId != null) {
                if (locationSubject.value != null) {
                    // orderSubject was just given this order, so this is order.locationId. A
                    // location is fetched again only when it differs from the loaded one.
                    val currentLocationId = orderSubject.value?.locationId
                    val location = locationSubject.value
                    if (currentLocationId == location?.id) {
                        storageHelper.saveOrder(if (!OrderChecks.isOwnedBy(order, storageHelper.getUserId())) null else order)
                        return
                    }
                }
                // The order is saved at once, below, while this lookup is still running. It does
                // not wait for the location.
                sdkHelper.getLocation(locationId, null)
                    .doOnSubscribe(RxUtilsLambda(12, LoadingStateSetter(progressSubject, 0)))
                    .doFinally(FinallyAction(progressSubject, 1))
                    .subscribe(DelegatingFunctionAdapter(BillStepHandler(this, 14), 16), DelegatingFunctionAdapter(BillStepHandler(this, 15), 18))
                    .addTo(disposables)
            }
        }
        // Only orders of the signed-in user are kept in storage
        storageHelper.saveOrder(if (!OrderChecks.isOwnedBy(order, storageHelper.getUserId())) null else order)
    }

    fun buildPaymentStatusSingle(): Single<*> {
        val orderAmounts = orderEvents.map(BillMainCallbackAdapter(16, BillMapper(2)))
        return Observable.combineLatest(orderAmounts, selectedOptionEvents, selectedTipEvents, BillMainCallbackAdapter(17, MenuStateCombiner(12)))
            .take(1L).singleOrError()
            .flatMap(BillMainCallbackAdapter(18, BillStepHandler(this, 3)) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
            .doOnSubscribe(RxUtilsLambda(12, LoadingStateSetter(progressSubject, 0)))
            .doFinally(FinallyAction(progressSubject, 1))
            .doOnSuccess(BillMainCallbackAdapter(19, BillStepHandler(this, 4)))
    }

    /*
     * The names the bill screen's model (app.bill.ui.BillViewModel) and its helpers use for this
     * use case: most are this class's own streams and steps under another name.
     */

    /** The bill's order, each time it loads or changes. */
    val orders: Observable<OrderV4> get() = orderEvents

    /** The venue of the bill's order; the start step checks the guest's age against it. */
    val orderState: Observable<Location> get() = locationEvents

    /** Whether a request is running (the screen's progress). */
    val journey get() = progressState

    val giftCard get() = giftCardState

    /** What the guest still owes, with the selections applied. */
    val balance get() = totalState

    /** The order lines as the chosen split leaves them. */
    val items get() = pendingActionState

    val total get() = totalState

    val summary get() = summaryState

    /** The order with the guest's settings: how the bill is paid. */
    val paymentMode get() = paymentState

    /** The checkout steps the use case asks the screen to run. */
    val mainEvents: Observable<Any> get() = checkoutEvents

    /** The order as it reaches the pending step (updateOrder). */
    val stepEvents: Observable<OrderV4> get() = pendingActionEvents

    /** Completes when the guest's session on the bill has ended. */
    val pendingOrders: CompletableSubject get() = sessionEndedSubject

    /** The order shown now; empty before the first one loads. */
    val currentOrder: BehaviorSubject<OrderV4> get() = orderSubject

    /** How the guest splits or pays the bill (a tip-like selection); empty while none is made. */
    val paymentSelection: BehaviorSubject<Optional2<FlingRunnable>> get() = selectedTipSubject

    /** The order the bill tracks: refreshes and closing use it. */
    var orderId: String?
        get() = pendingOrderId
        set(value) {
            pendingOrderId = value
        }

    fun isEmpty(): kotlin.Boolean = isCartEmpty()

    fun setOrder(order: OrderV4) = updateOrder(order)

    /** A fresh copy of the tracked order arrived: it becomes the bill's order. */
    fun onOrderUpdated(order: OrderV4) = updateOrder(order)

    /** Fetches the tracked order again; [useStoredOrder] shows the stored copy meanwhile. */
    fun refresh(useStoredOrder: kotlin.Boolean): Completable = refreshOrder(useStoredOrder)

    fun refreshBill(useStoredOrder: kotlin.Boolean): Completable = refreshOrder(useStoredOrder)

    /** Loads the tracked order (the stored copy first) and gives the order once it is there. */
    fun loadBill(): Single<OrderV4> = refreshOrder(true).andThen(orderEvents.take(1).singleOrError())

    /** Only an empty tab of the signed-in guest can be closed from the bill screen. */
    fun canClose(): kotlin.Boolean = isCartEmpty() && isOrderForCurrentTenant()

    /*
     * The bill payment presenter's (app.bill.checkout.BillPaymentPresenter) names for this use
     * case's streams and subjects.
     */

    @JvmName("summaryStateStream") fun getSummaryState() = summaryState
    @JvmName("tipStateStream") fun getTipState() = tipState
    @JvmName("checkoutEventStream") fun getCheckoutEvents() = checkoutEvents
    @JvmName("progressStateStream") fun getProgressState() = progressState
    @JvmName("giftCardStateStream") fun getGiftCardState() = giftCardState
    @JvmName("totalStateStream") fun getTotalState() = totalState
    @JvmName("googlePayStateStream") fun getGooglePayState() = googlePayState
    @JvmName("paymentStateStream") fun getPaymentState() = paymentState
    /** The tip the guest picked on the payment screen, empty for none: the tip the totals use. */
    @Suppress("UNCHECKED_CAST")
    val selectedPaymentTipSubject = selectedDiscountSubject as BehaviorSubject<Optional2<com.dorvono.peppersdk.model.users.Tip>>
    @JvmName("selectedTipSubjectValue") fun getSelectedTipSubject() = selectedPaymentTipSubject

    /** The payment under way: the one [startPayment] made last, or a new one when none was made. */
    @JvmName("checkoutSubjectValue") fun getCheckoutSubject(): Single<Any> = currentPayment ?: startPayment()

    /** The payment [startPayment] made last, shared with whoever waits for it. */
    var currentPayment: Single<Any>? = null

    /**
     * Pays the bill with the current selections, once: [BillTotalsCombiner] works the payment out
     * from the order, its totals, what is to pay, the tip, award, split and gift card. With Google
     * Pay picked the Google Pay sheet comes first (BillStepHandler 6); any other method pays with
     * the card on file (BillMapper 5). [BillPaymentSubmitter] sends it; its result is the paid
     * order's OrderInfo. The payment is made once and shared. (The checkout events carry only the
     * journey's errors: the bill screen reads each as one.)
     */
    fun startPayment(): Single<Any> =
        Observable.combineLatest(orderEvents, totalState, visibilityState, selectedDiscountEvents, selectedOptionEvents, selectedTipEvents, selectedGiftCardEvents, BillMainCallbackAdapter(29, BillTotalsCombiner(this, null)))
            .take(1L).singleOrError()
            .flatMap { params ->
                if (selectedPaymentMethodSubject.value?.value == app.checkout.GooglePayPayment) (BillStepHandler(this, 6).invoke(params) as Single<Any>).map(BillMainCallbackAdapter(28, BillMapper(6)))
                else Single.just(BillMainCallbackAdapter(23, BillMapper(5)).apply(params))
            }
            .flatMap(BillMainCallbackAdapter(25, BillPaymentSubmitter(this)) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
            .cache().also { currentPayment = it }

    /** The payment method the guest picked on the payment screen, empty for none. */
    val selectedPaymentMethodSubject = BehaviorSubject.createDefault(Optional2<app.checkout.PaymentMethodModel>(null))

    /**
     * The payment screen's pick of a payment method. Picking the selected one again clears it, as
     * for awards; null clears only when something is selected.
     */
    fun setSelectedOption(paymentMethod: app.checkout.PaymentMethodModel?) {
        val current = selectedPaymentMethodSubject.value?.value
        if (paymentMethod != null && current != paymentMethod) {
            selectedPaymentMethodSubject.onNext(Optional2(paymentMethod))
        } else if (current != null) {
            selectedPaymentMethodSubject.onNext(Optional2(null))
        }
    }

    /** Completes once the bill's payment has completed (see [signalReady]). */
    fun paymentStatus(): CompletableSubject = completionSubject

    /**
     * Checks out [payment]: its order with its award and split selection, sent the way
     * [buildPaymentStatusSingle] sends the current selections (progress shown, the paid order
     * taken as the bill's order).
     */
    fun payEntityUseCase(payment: app.bill.journey.BillInput): Single<Any> =
        Single.just<Any>(app.bill.journey.AwardSelection(payment.itemId, Optional2(payment.adjustment), Optional2(payment.selection)))
            .flatMap(BillMainCallbackAdapter(18, BillStepHandler(this, 3)) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
            .doOnSubscribe(RxUtilsLambda(12, LoadingStateSetter(progressSubject, 0)))
            .doFinally(FinallyAction(progressSubject, 1))
            .doOnSuccess(BillMainCallbackAdapter(19, BillStepHandler(this, 4)))
    /** The failures among the checkout events (a payment or claim that did not go through). */
    @JvmName("errorStateStream") fun getErrorState(): Observable<Any> = checkoutEvents.filter { it is Throwable }

    /** The order sums and lines of the bill (totals for a selection, the lines of the summary). */
    val priceCalculator: OrderCalculator get() = itemUtils

    /** The bill's lines (items, adjustments, payments, tips) for each order, as the summary lists them. */
    val lineItems get() = orderEvents.map { order -> itemUtils.buildLines(order) }

    /** Whether the bill shown is paid: it had something to pay and nothing is left. */
    fun isPaid(): kotlin.Boolean {
        val totals = orderSubject.value?.totals ?: return false
        return totals.total > 0.0 && totals.balance <= 0.0
    }

    /** Whether each order is ordered to the table (its summary shows the table's own placeholder). */
    val mpoMode: Observable<kotlin.Boolean> get() = orderEvents.map { order -> order.scenario == ordering.OrderOption.ORDER_TO_TABLE }

    /** What is left to pay on each order, which the summary's pay button shows. */
    val amountDue: Observable<Double> get() = orderEvents.map { order -> order.totals?.balance ?: 0.0 }

    /** Fetches the tracked order again; [useStoredOrder] shows the stored copy meanwhile. */
    fun reload(useStoredOrder: kotlin.Boolean): Completable = refreshOrder(useStoredOrder)

    /** The split-by-item screen's selection (the items claimed), applied as [completePayment] applies it. */
    fun submitSelection(selection: app.bill.journey.BillSelection): Completable = completePayment(selection)

    /** The data layer the claim step sends its request through. */
    val orderRepository: AppRepository get() = sdkHelper

    /** The nonce header the payment is sent with; a new one is made after a payment whose outcome is unknown. */
    val nonce: app.nonce.UuidNonceProvider get() = giftCardCache

    /** The data layer the close step sends its request through. */
    val repository: AppRepository get() = sdkHelper
}
