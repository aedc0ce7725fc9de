package app.checkout

import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.disposal.Optional2
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import menu.product.CustomisableProduct

/**
 * The presenter behind every basket and checkout screen (BasketFragment and its subclasses:
 * pre-order checkout, send-to-table basket). It holds the state the screen shows, each part as a
 * stream the fragment subscribes to in setupViews, and the hooks the concrete presenters supply:
 * the order and checkout streams (from PreOrderUseCase), the tip options (from the tenant's
 * TippingSettings through TipManager), the coupon (PreOrderUseCase.applyCoupon) and the payment
 * method (PaymentMethodManager through CheckoutPresenter).
 *
 * The state subjects start empty (no items, no tip, no gift card), so the screen draws at once and
 * fills in as the presenters push what they load.
 */
abstract class BaseCheckoutPresenter : BasePresenter() {

    /** The checkout presenters' name for [disposables]: cleared when the presenter is destroyed. */
    val compositeDisposable: CompositeDisposable get() = disposables

    // initialize runs once per presenter, however often the fragment is created again.
    private var initialized = false

    ///region State the presenters push

    /** The order being checked out (the last basket calculation). No value until one is made. */
    @JvmField val orderSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /** The checkout's result: what confirms or blocks paying. No value until there is one. */
    @JvmField val checkoutSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /** The amount left to pay. No value until the order is calculated. */
    @JvmField val amountSubject: BehaviorSubject<Double> = BehaviorSubject.create()

    /** The lines of the order (items list). */
    @JvmField val orderItemsState: BehaviorSubject<List<Any>> = BehaviorSubject.createDefault(emptyList())

    /** The products listed under the details section. */
    @JvmField val detailedItemsSubject: BehaviorSubject<List<Any>> = BehaviorSubject.createDefault(emptyList())

    /** True shows every product of the details section, false the first three. */
    @JvmField val showAllDetailedItems: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The awards the guest can apply. */
    @JvmField val awardsState: BehaviorSubject<List<CheckoutAward>> = BehaviorSubject.createDefault(emptyList())

    /** The order notes of the location, with what the guest wrote into them. */
    @JvmField val orderNotesState: BehaviorSubject<List<CheckoutOrderNote>> = BehaviorSubject.createDefault(emptyList())

    /** The tip options offered, built from the tenant's tipping settings. */
    @JvmField internal val tipOptionsState: BehaviorSubject<List<CheckoutTip>> = BehaviorSubject.createDefault(emptyList())

    /** The tip the guest picked, empty for none. */
    @JvmField internal val selectedTipState: BehaviorSubject<Optional2<CheckoutTip>> = BehaviorSubject.createDefault(Optional2<CheckoutTip>(null))

    /** The payment methods the guest can pick from. */
    @JvmField val paymentOptionsState: BehaviorSubject<List<PaymentMethodModel>> = BehaviorSubject.createDefault(emptyList())

    /** True while gift cards can be used (tenant setting and provider). */
    @JvmField val giftCardsEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The gift card applied to the order and its balance, empty for none. */
    @JvmField val giftCardResult: BehaviorSubject<Optional2<GiftCardDataResponse>> =
        BehaviorSubject.createDefault(Optional2<GiftCardDataResponse>(null))

    /** The coupon code the guest entered, empty for none. */
    @JvmField val couponCode: BehaviorSubject<Optional2<String>> = BehaviorSubject.createDefault(Optional2<String>(null))

    /** Products recommended with the basket. */
    @JvmField val recommendationsState: BehaviorSubject<List<CustomisableProduct>> = BehaviorSubject.createDefault(emptyList())

    /** The phone number as shown in the phone field. */
    @JvmField val phoneNumberText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    ///endregion

    ///region Hooks of the concrete presenters (CheckoutPresenter)

    abstract fun subscribeToStreams()
    abstract fun refreshAfterDelay()
    abstract fun refreshState()
    abstract fun onProductClicked(product: CustomisableProduct)
    abstract fun onProductRemoved(product: CustomisableProduct)
    abstract fun onOrderNoteChanged(orderNote: CheckoutOrderNote)
    abstract fun setPaymentMethod(paymentMethodModel: PaymentMethodModel?)
    abstract fun setPhoneNumber(number: String)
    abstract fun setTippingEnabled(enabled: Boolean)
    abstract fun isValidPhoneNumber(phoneNumber: String?): Boolean
    abstract fun removeGiftCardSuggestion(giftCardNumber: String)
    abstract fun getPaymentMethodsState(): Observable<Any>
    abstract fun getReadyStateStream(): Observable<Any>
    abstract fun getTippingStateSubject(): BehaviorSubject<Boolean>
    abstract fun getTippingEnabledSubject(): BehaviorSubject<Boolean>
    abstract fun getLazyState(): Observable<Any>
    abstract fun getPaymentMethodStream(): Observable<Optional2<PaymentMethodModel>>
    abstract fun getLoadingState(): Observable<Boolean>

    /** Whether the order needs the guest's phone number (pre-order with phone capture on). */
    open fun getPhoneNumberRequired(): Observable<Boolean> = getCapturePhoneNumberObservable()

    ///endregion

    ///region Order and checkout streams

    // The pre-order checkout overrides these with PreOrderUseCase's streams; by default they are
    // the subjects above.
    open fun getOrderStateObservable(): Observable<*> = orderSubject
    open fun getCheckoutResultObservable(): Observable<*> = checkoutSubject
    open fun getBasketStateObservable(): Observable<*> = orderItemsState
    open fun getBasketErrorObservable(): Observable<*> = checkoutSubject.filter { it is Throwable }
    open fun getBasketErrorStateObservable(): Observable<*> = getBasketErrorObservable()
    open fun getCouponObservable(): Observable<*> = couponCode.map { it.value.orEmpty() }
    open fun getBasketTotalsObservable(): Observable<*> = amountSubject.map { it.toString() }
    open fun getOrderNoteObservable(): Observable<*> = orderNotesState.map { Optional2(it.firstOrNull()) }
    open fun getOrderNoteStateObservable(): Observable<*> = orderNotesState
    open fun getCapturePhoneNumberObservable(): Observable<Boolean> = Observable.just(false)

    // Emits once the order and the checkout result are both known, then on every change.
    open fun getCheckoutStateObservable(): Observable<*> =
        Observable.combineLatest(getOrderStateObservable(), getCheckoutResultObservable()) { _, _ -> Unit }

    /** The tip picked (empty for none): what CheckoutPresenter's tip and payment steps combine. */
    fun getOrderStream(): Observable<Any> = selectedTipState.map { it }

    /** The checkout result, whatever its source. */
    fun getCheckoutStream(): Observable<Any> = getCheckoutResultObservable().map { it }

    /** The amount left to pay. */
    fun getAmountStream(): Observable<Double> = amounts.map { it as Double }

    // Property names the send-to-table basket overrides; by default each follows the stream
    // above.
    open val orderState: Observable<*> get() = getOrderStateObservable()
    open val amounts: Observable<*> get() = amountSubject
    open val results: Observable<*> get() = getCheckoutResultObservable()
    open val orderStatus: Observable<*> get() = orderItemsState
    open val navigationEvents: Observable<*> get() = getCheckoutStream().map { Optional2(it) }
    open val errors: Observable<*> get() = getBasketErrorObservable().map { Optional2(it) }
    open val flagState: Observable<*> get() = getPhoneNumberRequired()
    open val info: Observable<*> get() = orderNotesState
    open val paymentOptions: Observable<*> get() = paymentOptionsState
    open val taxes: Observable<*> get() = amountSubject.map { 0.0 }
    open val canSubmit: Observable<*> get() = getReadyStateStream().map { it == true }
    open val eligibleSlots: Observable<*> get() = Observable.empty<Any>()
    open val selectedTimeStream: Observable<*> get() = Observable.empty<Any>()

    ///endregion

    ///region What the basket screen shows (BasketFragment.setupViews)

    /** Runs once per presenter, when its fragment is first created. */
    fun initialize() {
        if (!initialized) {
            initialized = true
            subscribeToStreams()
        }
    }

    /** The amount on the pay button. */
    fun checkoutButtonState(): Observable<Double> = getAmountStream()

    /** The order lines (CheckoutOrderItem). */
    fun orderItems(): Observable<List<Any>> = orderItemsState

    /** The awards the guest can apply (CheckoutAward), shown with [detailedItemsState] marked. */
    fun detailedItems(): Observable<List<Any>> = detailedItemsSubject

    /** The award applied, empty for none. */
    fun detailedItemsState(): Observable<Optional2<CheckoutAward>> = selectedAward

    /** Shows the phone section. */
    fun instructions(): Observable<Boolean> = getPhoneNumberRequired()

    /** The phone number for the phone field. */
    val instructionsEvents: Observable<String> get() = phoneNumberText

    /** The awards section. */
    fun orderNotes(): Observable<List<CheckoutAward>> = awardsState

    /** Shows the tips section. */
    fun tipOptions(): Observable<Boolean> = getTippingStateSubject()

    /** The tip options. */
    internal val selectedTip: Observable<List<CheckoutTip>> get() = tipOptionsState

    /** The tip picked. */
    internal fun tipState(): Observable<Optional2<CheckoutTip>> = selectedTipState

    /** Tipping can be switched on only while something is left to pay. */
    fun tipButtonState(): Observable<Boolean> = getAmountStream().map { it > 0.0 }

    /** Whether tipping is switched on. */
    fun customTipState(): Observable<Boolean> = getTippingEnabledSubject()

    /** Shows the payment section: only while something is left to pay. */
    fun options(): Observable<Boolean> = getAmountStream().map { it > 0.0 }

    /** The payment method picked, empty for none. */
    fun optionsInfo(): Observable<Optional2<PaymentMethodModel>> = getPaymentMethodStream()

    /** The methods the change-method button picks from. */
    fun optionsButtonState(): Observable<List<PaymentMethodModel>> = availablePaymentMethods()

    open fun availablePaymentMethods(): Observable<List<PaymentMethodModel>> = paymentOptionsState

    /** Shows the gift card section. */
    fun couponButtonState(): Observable<Boolean> = giftCardsEnabled

    /** The gift card applied, empty for none. */
    fun couponResult(): Observable<Optional2<GiftCardDataResponse>> = giftCardResult

    /** The order notes section. */
    fun paymentInfo(): Observable<List<CheckoutOrderNote>> = orderNotesState

    fun recommendations(): Observable<List<CustomisableProduct>> = recommendationsState

    /** True while the checkout loads: the screen shows the loading view instead of its content. */
    val checkoutEvents: Observable<Boolean> get() = getLoadingState()

    /** Enables the pay button once the checkout can go ahead. */
    open val footerEvents: Observable<Boolean> get() = getReadyStateStream().map { it == true }

    ///endregion

    ///region What the screen's controls call

    fun selectPaymentMethod(paymentMethodModel: PaymentMethodModel) = setPaymentMethod(paymentMethodModel)

    fun clearPaymentMethod() = setPaymentMethod(null)

    /** Lets the guest add a card (PaymentMethodManager), then picks it up. */
    fun showAddCard() = refreshAfterDelay()

    /** A gift card number from the suggestions popup: applied as if typed. */
    fun applySuggestion(giftCardNumber: String) = applyGiftCard(giftCardNumber)

    /** Applies a gift card; null or blank removes the one applied. */
    open fun applyGiftCard(number: String?) {
        val card = number?.trim()?.takeIf { it.isNotEmpty() }
        if (card == null) {
            giftCardResult.onNext(Optional2<GiftCardDataResponse>(null))
        }
    }

    /** A coupon code typed by the guest; blank removes the coupon. */
    open fun applyCouponCode(couponCode: String?) = onCouponChanged(couponCode)

    open fun onCouponChanged(code: String?) {
        val next = code?.trim()?.takeIf { it.isNotEmpty() }
        if (couponCode.value?.value != next) {
            couponCode.onNext(Optional2(next))
        }
    }

    internal fun setSelectedTip(tip: CheckoutTip?) = setTip(tip)

    internal open fun setTip(tipInfo: CheckoutTip?) = onTipSelected(tipInfo)

    // Emits only on a real change, so the tip list does not redraw for the same tip.
    internal open fun onTipSelected(tipOptions: CheckoutTip?) {
        if (selectedTipState.value?.value != tipOptions) {
            selectedTipState.onNext(Optional2(tipOptions))
        }
    }

    /** The award applied to the order, empty for none. */
    @JvmField val selectedAward: BehaviorSubject<Optional2<CheckoutAward>> = BehaviorSubject.createDefault(Optional2<CheckoutAward>(null))

    /** Selects an award; null clears it and selecting the applied award again deselects it. */
    open fun onAwardSelected(award: CheckoutAward?) {
        val next = if (award != null && selectedAward.value?.value == award) null else award
        selectedAward.onNext(Optional2(next))
    }

    open fun applyPaymentOption(selection: PaymentMethodModel?) = setPaymentMethod(selection)

    /** The pay button: validates and pays. */
    open fun onPayClicked() = submitOrder()

    open fun submitOrder() {
        compositeDisposable.add(validateOrder().subscribe({ }, { }))
    }

    /** Checks the order can be placed; fails when there is nothing to pay for. */
    open fun validateOrder(): Completable =
        if (orderSubject.hasValue()) Completable.complete() else Completable.error(IllegalStateException("No order to check out"))

    /** Runs [action] on the view, now if one is attached, else once one is. */
    fun showDialog(action: (Any?) -> Any?) = runWhenReady(action)

    /** Runs [action] once a view is attached. */
    fun post(action: () -> Unit) = runWhenReady { action() }

    /** Shows [error] on the checkout screen: its message, or the generic "oops" text when it has none. */
    open fun showError(error: Throwable) = runWhenReady { view ->
        val screen = view as androidx.fragment.app.Fragment
        (view as app.mvp.ViewActions).showError(error.message ?: screen.getString(com.elnono.tenants.tenantname.R.string.error_generic_oops))
    }

    /** Tells the guest the order could not be sent because the device is offline. */
    fun showNoInternetError() = runWhenReady { view ->
        val screen = view as androidx.fragment.app.Fragment
        (view as app.mvp.ViewActions).showError(screen.getString(com.elnono.tenants.tenantname.R.string.offline_error))
    }

    ///endregion
}
