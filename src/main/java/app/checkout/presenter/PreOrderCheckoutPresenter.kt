/*
 * Drives the pre-order checkout screen. It passes the guest's taps on products, tips, awards,
 * notes, coupons, gift cards and payment options into the journey use case, and hands the use
 * case's streams to the base presenter and view. Paying runs onPayClicked, then
 * checkoutCompletable, then confirmOrder and orderRequest, which builds and sends the order
 * request; on success handleOrderSuccess logs the purchase and shows the confirmation. Every
 * failure goes through handleError, and every subscription is kept in the shared disposables so it
 * ends with the presenter.
 */
package app.checkout.presenter

import analytics.PurchaseAnalytics
import android.annotation.SuppressLint
import app.checkout.CheckoutCardHelper as CheckoutHelper
import app.checkout.CheckoutOrderNote as OrderNote
import app.checkout.OrderInfo as OrderResult
import app.checkout.PaymentOption
import app.checkout.CheckoutTip as TipOption
import app.checkout.amount
import app.checkout.type
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.RetryCanceledException
import app.gpay.GooglePayManager.PaymentCanceledException
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.PreOrderAddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase.JourneyError
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCaseImpl
import com.dorvono.peppersdk.model.users.Tip
import core.Analytics
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.analytics.DialogFactory as UiLoadingManager
import account.support.LoginTypeChecker as CredentialUtils
import extensions.subscribeSafely
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import app.logging.Logger
import app.checkin.ReviewManager as AppReviewManager
import app.checkin.GiftCardHistory as GiftCardSuggestionsManager
import app.checkin.TipManager
import menu.product.CustomisableProduct as Product
import ordering.AdjustmentType
import ordering.OrderScenario
import app.payment.cards.CardManager as PaymentMethodManager
import app.gpay.GooglePayManager as GooglePayService
import preorder.PreOrderParentPresenter
import app.basket2.OrderHelper
import app.rx.RxUtils
import storage.StorageHelper
import util.OptionalValue
import app.basket2.TimeSlot
import app.bill.journey.CheckoutTotals
import app.preorder.OrderCreationStep
import app.preorder.OrderRequest
import app.preorder.PreOrderBasket
import app.preorder.PreOrderFunction
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.functions.Function3
import preorder.PreOrderBasketBuilder

/**
 * Most constructor dependencies go straight to PreOrderBasePresenter; only the loading dialogs,
 * journey use case, Rx helpers, parent presenter and add-to-basket pieces are kept here.
 */
class PreOrderCheckoutPresenter(
    configDataManager: ConfigDataManager,
    tipManager: TipManager,
    googlePayManager: GooglePayService,
    storageHelper: StorageHelper,
    paymentMethodManager: PaymentMethodManager,
    checkoutHelper: CheckoutHelper,
    credentialUtils: CredentialUtils,
    resourceManager: ResourceManager,
    private val uiLoadingManager: UiLoadingManager,
    @JvmField val preOrderUseCase: PreOrderUseCaseImpl,
    private val rxUtils: RxUtils,
    appReviewManager: AppReviewManager,
    @JvmField val parentPresenter: PreOrderParentPresenter,
    giftCardSuggestionsManager: GiftCardSuggestionsManager,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val addToBasketErrorHandler: PreOrderAddToBasketErrorHandler
) : PreOrderBasePresenter(
    configDataManager,
    tipManager,
    googlePayManager,
    storageHelper,
    paymentMethodManager,
    checkoutHelper,
    resourceManager,
    credentialUtils,
    appReviewManager,
    giftCardSuggestionsManager
) {

    /**
     * Completing this disposes the empty-basket watcher set up in subscribeToStreams. A
     * CompletableSubject remembers completion, so completing it before subscribeToStreams still
     * disposes the watcher as soon as it is made.
     */
    @JvmField val orderCompletionSubject: CompletableSubject = CompletableSubject.create()

    /** What the checkout screen shows, fed from the journey. */
    @JvmField val checkoutState = PreOrderCheckoutState(this)

    /** Replaces the order in the basket; null empties the basket (clear basket, leaving the checkout). */
    fun setBasket(order: com.dorvono.peppersdk.model.order.OrderV4?) {
        // The cart lines are emptied before the order is set, so cart.items observers see the
        // empty list; the empty-basket watcher may then show its popup one second later unless it
        // has been disposed.
        if (order == null) {
            preOrderUseCase.cart.items.onNext(emptyList())
        }
        preOrderUseCase.setOrder(order)
    }

    /** Shows the placed order's confirmation on the checkout screen (which then leaves the journey). */
    private fun showOrderConfirmation(result: OrderResult) = runWhenReady { view ->
        (view as app.basket.BasketFragment<*, *, *>).handleResult(result)
    }

    /** Keeps what the guest wrote into the journey's order note of the same title. */
    private fun onOrderNote(note: OrderNote) {
        // With no notes yet the list is empty and nothing changes. Every note with a matching
        // title gets the new content, other notes stay as they are, and no note is ever added.
        val notes = preOrderUseCase.orderNotes.value.orEmpty()
        preOrderUseCase.orderNotes.onNext(notes.map { if (it.title == note.title) it.copy(content = note.content) else it })
    }

    /** Runs [action] with the checkout screen once it is attached (dialogs, leaving the screen). */
    fun dispatch(action: (Any?) -> Any?) = runWhenReady(action)

    /** The price lines' name for [resourceManager]: the strings of the checkout's totals. */
    val resourceManager2: ResourceManager get() = resourceManager

    /**
     * Evaluated once at construction with Observable.just, so later changes to the scenario or
     * tenant settings are not seen. It is true only for PREORDER with the setting explicitly
     * enabled; missing settings give false.
     */
    private val capturePhoneNumberEnabled: Observable<Boolean> = Observable.just(
        preOrderUseCase.scenarioSubject.value == OrderScenario.PREORDER &&
            preOrderUseCase.configDataManager.getTenantSettings()?.capturePhoneNumberOnOrder?.enabled == true
    )

    /**
     * Passes the use case's formatted total through unchanged as a nullable string.
     */
    private val basketTotalsObservable: Observable<String?> = preOrderUseCase.formattedTotal.map { it }

    /**
     * An upstream error is emitted as an ordinary item and the stream then completes, so
     * subscribers never get onError.
     */
    private val basketErrorObservable: Observable<Throwable?> = preOrderUseCase.basketError.onErrorReturn { it }

    /**
     * Each coupon is reduced to its value; an error becomes its toString text as the last item.
     */
    private val couponObservable: Observable<String?> = preOrderUseCase.coupon.map<String?> { it.value }.onErrorReturn { it.toString() }

    /**
     * An error is rewrapped as a new Throwable carrying the original's text and emitted as the
     * last item.
     */
    private val basketErrorStateObservable: Observable<Throwable?> = preOrderUseCase.basketErrorState.map { it }.onErrorReturn { Throwable(it.toString()) }

    private val checkoutResultObservable: Observable<Any> = preOrderUseCase.checkoutResult.map<Any> { it }.onErrorReturn { it }

    private val orderNoteObservable: Observable<OrderNote> =
        preOrderUseCase.orderNoteState

    /**
     * Emits Unit only once all five sources have emitted at least once, then again on every later
     * change; an error from any source ends it with one final Unit.
     */
    private val checkoutStateObservable: Observable<Unit> =
        Observable.combineLatest(
            preOrderUseCase.basket,
            preOrderUseCase.checkoutResult,
            getOrderNoteObservable(),
            preOrderUseCase.basketState,
            basketErrorObservable
        )
        { _, _, _, _, _ -> }
            .onErrorReturn { }

    @SuppressLint("CheckResult")
    override fun applyPaymentOption(selection: PaymentOption?) {
        // A null selection is passed on as is; the use case decides what it means.
        preOrderUseCase.selectPaymentOption(selection)
    }

    @SuppressLint("CheckResult")
    override fun onProductClicked(product: Product) {
        // A product counts as checked only when it is not already selected and OrderHelper allows
        // selecting it; a selected or unselectable product takes the removal path instead.
        val isChecked = !preOrderUseCase.isSelected(product) &&
            OrderHelper.isSelectable(product)

        if (isChecked) {
            addToBasketUseCase.addToBasket(product)
                .subscribe(
                    {},
                    { handleError(it) }
                )
                .let { disposables.add(it) }
        } else {
            onProductRemoved(product)
        }
    }

    override fun onProductRemoved(product: Product) {
        // Hands the product to the parent presenter's showProduct with flags false and true and no
        // further arguments.
        parentPresenter.showProduct(product, false, true, null, null, null)
    }

    /** A tapped award is applied to the order through the journey (tapping it again takes it off). */
    override fun onAwardSelected(award: app.checkout.CheckoutAward?) = preOrderUseCase.toggleAward(award)

    override fun onOrderNoteChanged(orderNote: OrderNote) {
        // Deferred with post so the note is stored outside the current call.
        post { onOrderNote(orderNote) }
    }

    override fun onPayClicked() {
        // The order is confirmed only after the checkout step completes; the analytics event below
        // is logged on every tap, before that step finishes or fails.
        checkoutCompletable()
            .subscribe(
                { confirmOrder() },
                { handleError(it) }
            )
            .let { disposables.add(it) }

        Analytics.logEvent(
            "Order_Checkout_Pay_Tapped",
            "scenario" to preOrderUseCase.currentScenario().value
        )
    }

    /** The pay button (BasketFragment's checkout button) places the order. */
    override fun submitOrder() = onPayClicked()

    /** The pay button is enabled once the payment method and phone number pass their check (couponStateMapped). */
    override val footerEvents: Observable<Boolean> get() = couponStateMapped.map { it as Boolean }

    @SuppressLint("CheckResult")
    override fun setTip(tipInfo: TipOption?) {
        // A null tipInfo gives a null tip, which clears the selected tip. For example, choosing
        // the same type and amount twice emits only once, because the new Tip is compared with the
        // current one first.
        val tip = tipInfo?.let { Tip(it.type, it.amount) }
        val currentTip = preOrderUseCase.selectedTip.value
        if (currentTip?.value != tip) {
            preOrderUseCase.selectedTip.onNext(OptionalValue(tip))
        }
    }

    /**
     * The validated value is dropped; an error is shown through handleError and still passed on to
     * the caller.
     */
    public override fun validateOrder(): Completable {
        return preOrderUseCase.validate()
            .ignoreElement()
            .doOnError { handleError(it) }
    }

    override fun checkoutCompletable(): Completable {
        // When the tenant requires confirmation, this waits for the first checkout result. If that
        // stream completes without one, singleOrError fails and the pay path ends in handleError.
        // The base checkout step always runs afterwards.
        return if (configDataManager.getTenantSettings()?.appSettings?.confirmBeforeCheckout == true) {
            preOrderUseCase.checkoutResult
                .take(1)
                .singleOrError()
                .flatMapCompletable { Completable.complete() }
        } else {
            Completable.complete()
        }.andThen(super.checkoutCompletable())
    }

    /**
     * Places the order once subscribed: the basket of the journey's location, lines and slot
     * (PreOrderBasketBuilder), priced with the chosen tip, gift card and award against the last
     * basket calculation (PreOrderFunction 0 and 2), then sent and followed until it is placed
     * (OrderCreationStep). It waits for a location, a slot and a calculation.
     */
    private val orderRequest: Observable<OrderResult>
        get() = Observable.combineLatest(
            preOrderUseCase.locationSubject,
            preOrderUseCase.slotSubject,
            preOrderUseCase.order,
            Function3<Location, OptionalValue<TimeSlot>, OrderV4, OrderRequest> { location, slot, order ->
                val useCase = preOrderUseCase
                // A tip, gift card or award with no value yet is treated as an empty
                // OptionalValue.
                val tip = useCase.selectedTip.value ?: OptionalValue(null)
                val giftCard = useCase.giftCardSubject.value ?: OptionalValue(null)
                val award = useCase.selectedProductSubject.value ?: OptionalValue(null)
                // The builder and function results are cast to the expected types; a result of
                // another type throws ClassCastException inside combineLatest, and the error
                // reaches confirmOrder's error handler.
                val basket = PreOrderBasketBuilder(useCase, useCase.getOrderOption()).invoke(location, useCase.cart.current, slot) as PreOrderBasket
                val totals = PreOrderFunction(useCase, 0).invoke(order, tip, giftCard, award) as CheckoutTotals
                PreOrderFunction(useCase, 2).invoke(basket, award, totals, giftCard) as OrderRequest
            })
            .take(1)
            .flatMapSingle { OrderCreationStep(preOrderUseCase).invoke(it) }

    @SuppressLint("CheckResult")
    override fun confirmOrder() {
        // Takes the first cart lines and first basket error together; the result and any error are
        // ignored.
        Observable.zip(
            preOrderUseCase.cart.items.take(1),
            preOrderUseCase.basketError.take(1)
        ) { _, _ -> }.subscribe(
            {},
            {}
        ).let { disposable -> disposables.add(disposable) }

        // The phone-number flag is turned into a completion so the order request starts only after
        // that flag has emitted. An order request that completes empty fails through
        // singleOrError.
        capturePhoneNumberEnabled
            .switchMapCompletable { Completable.complete() }
            .andThen(orderRequest)
            .take(1)
            .singleOrError()
            .flatMap { Single.just(it) }
            // 2131952856 is the loading message string resource
            .compose(rxUtils.withLoading(uiLoadingManager.loading(2131952856)))
            .subscribe(
                { handleOrderSuccess(it) },
                { handleError(it) }
            )
            .let { disposables.add(it) }
    }

    /**
     * Returns the attached view held by the base presenter.
     */
    override fun getView(): PreOrderCheckoutView? = view

    override fun attachView(view: PreOrderCheckoutView?) {
        super.attachView(view)
        // The screen destroys the presenter with its view; a view made again (back from a basket
        // line's details) follows the basket's lines and totals afresh.
        if (view != null && disposables.size() == 0) checkoutState.subscribe()
        // A null view sets both add-to-basket handlers to null, so confirmations and errors stop
        // going to a detached screen.
        addToBasketUseCase.confirmationsUi = (view as PreOrderCheckoutScreen?)?.addToBasketConfirmationsUI
        addToBasketErrorHandler.errorShower = (view as PreOrderCheckoutScreen?)?.addToBasketErrorShower
    }

    override fun subscribeToStreams() {
        // The checkout state subscribes before the base streams; the journey load and the watchers
        // below are added after the base subscriptions.
        checkoutState.subscribe()
        super.subscribeToStreams()

        subscribeSafely(
            preOrderUseCase.load()
        ).let { disposable -> disposables.add(disposable) }

        // Shows the empty-basket popup once, when the basket has stayed empty for 1 second (as the
        // basket screen does); errors are swallowed.
        val payDisposable = preOrderUseCase.cart.items
            .debounce(1, TimeUnit.SECONDS)
            .filter { it.isEmpty() }
            .take(1)
            .ignoreElements()
            .subscribe(
                { PreOrderAction(this, 1).run() },
                {}
            )
            .also { disposables.add(it) }

        // When orderCompletionSubject completes (before a placed order empties the basket), the
        // pending empty-basket subscription is disposed so it can no longer fire.
        orderCompletionSubject.subscribe(
            { payDisposable.dispose() },
            {}
        ).let { disposables.add(it) }

        // Only the first basket value is taken and discarded; errors, including an empty basket
        // stream, are swallowed.
        preOrderUseCase.basket
            .take(1)
            .singleOrError()
            .doOnSubscribe {  }
            .subscribe(
                {},
                {}
            )
            .let { disposables.add(it) }
    }

    /**
     * Any failure to apply the coupon is shown through handleError; success needs no action here
     * because the coupon stream updates the screen.
     */
    override fun applyCouponCode(couponCode: String?) {
        preOrderUseCase.applyCoupon(
            couponCode,
            true
        ).subscribe(
            {},
            { handleError(it) }
        ).let { disposables.add(it) }
    }

    // The gift card is applied to the order through the journey, which asks the provider for its
    // balance; a failure is shown like any other checkout error.
    override fun applyGiftCard(number: String?) {
        // A failure to apply the gift card is shown through handleError like any other checkout
        // error.
        preOrderUseCase.applyGiftCard(number, true)
            .subscribe({}, { handleError(it) })
            .let { disposables.add(it) }
    }

    /**
     * Hands the use case's basket state straight to the base presenter.
     */
    override fun getBasketStateObservable(): Observable<*> {
        return preOrderUseCase.basketState
    }

    override fun getBasketErrorObservable(): Observable<Throwable?> {
        return basketErrorObservable
    }

    override fun getCouponObservable(): Observable<String?> {
        return couponObservable
    }

    override fun getBasketTotalsObservable(): Observable<String?> {
        return basketTotalsObservable
    }

    override fun getOrderStateObservable(): Observable<*> {
        return preOrderUseCase.orderState
    }

    override fun getCheckoutResultObservable(): Observable<Any> {
        return checkoutResultObservable
    }

    override fun getBasketErrorStateObservable(): Observable<Throwable?> {
        return basketErrorStateObservable
    }

    /**
     * The cast makes the note nullable so it fits the base presenter's type.
     * checkoutStateObservable calls this during construction, which works because preOrderUseCase
     * is assigned first.
     */
    override fun getOrderNoteObservable(): Observable<OrderNote?> {
        return preOrderUseCase.orderNote.map { it as OrderNote? }
    }

    /**
     * The same one-shot stream from construction, so the view sees the flag as it was when the
     * presenter was made.
     */
    override fun getCapturePhoneNumberObservable(): Observable<Boolean> {
        return capturePhoneNumberEnabled
    }

    override fun getCheckoutStateObservable(): Observable<Unit> {
        return checkoutStateObservable
    }

    override fun getOrderNoteStateObservable(): Observable<OrderNote> {
        return orderNoteObservable
    }

    @SuppressLint("CheckResult")
    private fun handleError(error: Throwable) {
        // Order matters: a no-internet cause wrapped in RetryCanceledException gets its own
        // message, a lost time slot reopens the slot picker, a user-cancelled payment is silent,
        // and everything else is logged and shown.
        when {
            // A RetryCanceledException with any other cause falls through to the generic branch.
            error is RetryCanceledException &&
                error.originalError is NoInternetException -> post { showNoInternetError() }

            // Waits for the first list of time slots before running the slot-picker action; if no
            // slots arrive, the error is swallowed and nothing is shown.
            error is JourneyError.TimeSlotNotAvailableError ->
                preOrderUseCase.timeSlots
                    .take(1)
                    .singleOrError()
                    .subscribe(
                        { PreOrderAction(this, 0).run() },
                        { }
                    )
                    .let { disposables.add(it) }

            // Cancelling payment is a choice the guest made, so nothing is logged or shown.
            error is PaymentCanceledException -> {}

            else -> {
                // Logged before showing so the full throwable is recorded even if the message
                // shown is shortened.
                Logger.error(error, "Order Error")
                super.showError(error)
            }
        }
    }

    private fun handleOrderSuccess(result: OrderResult) {
        // The base presenter handles the placed order first; analytics and the confirmation
        // follow.
        super.onOrderPlaced(result)

        val order = result.order
        val orderId = order.id
        // Orders with no items report an empty list to analytics.
        val items = order.items ?: emptyList()

        // Extract coupon
        var coupon: String? = null
        val adjustments = order.adjustments
        if (adjustments != null) {
            // Only the first DISCOUNT adjustment counts; with none, or no adjustments, the coupon
            // is reported as null.
            val discountAdjustment = adjustments.firstOrNull {
                it.type == AdjustmentType.DISCOUNT
            }
            coupon = discountAdjustment?.couponCode
        }

        // Extract prices and locationId
        val discount = order.totals?.discount ?: 0.0
        val totalAmount = order.totals?.total ?: 0.0
        // The location id is null when no location is selected.
        val locationId = preOrderUseCase.selectedLocation()?.id

        val itemsInfo = PurchaseAnalytics.build(items.toList(), configDataManager)

        Analytics.logEvent(
            "purchase",
            "transaction_id" to orderId,
            "currency" to itemsInfo.currency,
            "value" to totalAmount,
            "discount" to discount,
            "location_id" to locationId,
            "items" to itemsInfo.items,
            "coupon" to coupon
        )

        // Posted so the confirmation is shown only after the purchase event has been logged.
        post { showOrderConfirmation(result) }
    }
}
