/*
 * Runs the basket screen on top of CheckoutPresenter while switching off its payment features.
 * Most inherited streams emit one fixed value, payment validation reports nothing, and the tip,
 * coupon, award and gift-card handlers do nothing. The real work goes to PreOrderUseCase, which
 * prepares checkout on construction, supplies slots and order state, and places the table order on
 * submit. Results reach the view through runWhenReady and BasketResultHandler branches, and
 * setView links the fragment's confirmation UI and error shower into the two basket use cases.
 */
package draterel.basket.ui

import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BaseFragmentContract
import app.basket2.DispatchingFunction
import app.basket2.OrderHelper
import app.bill.mapping.ParentPresenter
import app.checkin.GiftCardHistory
import app.checkin.ReviewManager
import app.checkin.TipManager
import app.checkout.CheckoutAward
import app.checkout.CheckoutCardHelper
import app.checkout.CheckoutOrderNote
import app.checkout.CheckoutTip
import app.checkout.FreePayment
import app.checkout.GiftCardOrderSummary
import app.checkout.Marker
import app.checkout.ParcelableModel
import app.checkout.presenter.NoteDialogLauncher
import app.checkout2.CheckoutPresenter
import app.checkout3.ErrorMapper
import app.disposal.Optional2
import app.gpay.GooglePayManager
import app.payment.cards.CardManager
import menu.product.CustomisableProduct
import app.rx.subscribeCompletableIgnore
import app.storage.PepperPreferences
import account.support.LoginTypeChecker
import fenrotec.MapperFunction
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import rx.RxLambdaAdapter
import java.util.concurrent.TimeUnit

class SimpleBasketPresenter(
    configDataManager: ConfigDataManager,
    tipManager: TipManager,
    googlePayManager: GooglePayManager,
    storageHelper: PepperPreferences,
    paymentMethodManager: CardManager,
    checkoutHelper: CheckoutCardHelper,
    credentialUtils: LoginTypeChecker,
    resourceManager: ResourceManager,
    val uiLoadingManager: DialogFactory,
    val preOrderUseCase: PreOrderUseCase,
    val rxUtils: ErrorMapper,
    appReviewManager: ReviewManager,
    val parentPresenter: ParentPresenter,
    giftCardSuggestionsManager: GiftCardHistory,
    val addToBasketUseCase: RemoveFromBasketUseCase,
    val addToBasketErrorHandler: AddToBasketErrorHandler
    ) : CheckoutPresenter(
    configDataManager, tipManager, googlePayManager, storageHelper, paymentMethodManager, checkoutHelper, resourceManager, credentialUtils, appReviewManager, giftCardSuggestionsManager
    ) {

    /**
     * Each Observable.just stream emits its value once and completes. The checkout UI therefore
     * sees no results, no loading, zero amounts and taxes, and never a submittable state.
     */
    private val resultStream = Observable.just(Optional2(null))
    override val results: Observable<*> = resultStream
    private val orderStatusStream = Observable.just(emptyList<Any>())
    override val orderStatus = orderStatusStream
    private val navigationStream = Observable.just(Optional2(null))
    override val navigationEvents = navigationStream
    private val loadingStream = Observable.just(false)
    override fun getLoadingState(): Observable<Boolean> = loadingStream
    private val errorStream = Observable.just(Optional2(null))
    override val errors = errorStream
    /**
     * Seeded with false and never pushed to in this class, so subscribers get false replayed; the
     * map only widens the element type to Any.
     */
    private val busySubject = BehaviorSubject.createDefault(false)
    override fun getLazyState(): Observable<Any> = busySubject.map { it }
    private val flagStream = Observable.just(false)
    override val flagState = flagStream
    private val infoStream = Observable.just(emptyList<Any>())
    override val info = infoStream
    private val stateSubject = BehaviorSubject.createDefault(false)
    override fun getReadyStateStream(): Observable<Any> = stateSubject.map { it }
    /**
     * The only payment option offered is FreePayment.
     */
    private val noteStream = Observable.just(listOf(FreePayment))
    override val paymentOptions = noteStream
    private val summaryStream = Observable.just(Optional2(FreePayment))
    /**
     * Re-wraps the held value so that the Optional2 carries the ParcelableModel type.
     */
    override fun getPaymentMethodStream() = summaryStream.map { Optional2<ParcelableModel>(it.value) }
    private val amountStream = Observable.just(0.0)
    override val amounts = amountStream
    private val taxStream = Observable.just(0.0)
    override val taxes = taxStream
    private val canSubmitStream = Observable.just(false)
    override val canSubmit = canSubmitStream
    private val submitStream = BehaviorSubject.createDefault(false)
    override fun getTippingEnabledSubject(): BehaviorSubject<Boolean> = submitStream
    // The Order button follows the payment check, which never fails here (validatePaymentMethod).
    override val footerEvents: Observable<Boolean> get() = couponStateMapped.map { it as Boolean }

    init {
        // Checkout preparation starts as soon as the presenter exists. Its result is ignored, and
        // the subscription is held in disposables so that it ends with them.
        disposables.add(preOrderUseCase.prepareCheckout().subscribeCompletableIgnore())
    }

    override fun onOrderNoteChanged(orderNote: CheckoutOrderNote) {
        // The note change is passed on only once the view is ready.
        runWhenReady(NoteDialogLauncher(orderNote, 1))
    }

    /**
     * Returning null reports no problem, so any payment model and phone number pass.
     */
    override fun validatePaymentMethod(paymentModel: ParcelableModel?, phoneNumber: String, localOnlyPaymentSelected: Boolean): Marker? {
        return null
    }

    override fun applyGiftCard(number: String?) {
    }

    override fun onAwardSelected(award: CheckoutAward?) {}

    override fun onCouponChanged(code: String?) {
    }

    override fun setPaymentMethod(paymentModel: ParcelableModel?) {}

    override fun onTipSelected(tipOptions: CheckoutTip?) {}

    /**
     * Every phone number is reported as invalid.
     */
    override fun isValidPhoneNumber(localSessionId: String?) = false

    override fun setTippingEnabled(enabled: Boolean) {}

    override val eligibleSlots: Observable<*>
        get() = preOrderUseCase.eligibleSlots
    /**
     * Each getter call builds a new chain over the use case's streams rather than reusing one.
     */
    override val selectedTimeStream: Observable<*>
        get() = preOrderUseCase.cart.items.map(DelayedRunnable(4, MapperFunction(14)))
    override val orderState: Observable<*>
        get() = preOrderUseCase.orderStateSubject.map(DelayedRunnable(5, MapperFunction(15))).onErrorReturn(RxLambdaAdapter(26, MapperFunction(16)))
    override fun setPhoneNumber(phoneNumber: String) {
    }

    override fun onProductClicked(product: CustomisableProduct) {
        // The use case is asked to add the product only when canAddProduct returns false and
        // OrderHelper finds the product selectable. Success is ignored, and a failure goes through
        // BasketResultHandler branch 0 to addToBasketErrorHandler. Every other product opens
        // through onProductRemoved.
        if (!preOrderUseCase.canAddProduct(product) && OrderHelper.isSelectable(product)) {
            disposables.add(addToBasketUseCase.addProduct(product).subscribe(Functions.emptyConsumer(), RxLambdaAdapter(27, BasketResultHandler(this, 0))))
        } else {
            onProductRemoved(product)
        }
    }

    override fun onProductRemoved(product: CustomisableProduct) {
        parentPresenter.openProduct(product, false, true, null, null, null)
    }

    override fun getView(): BaseFragmentContract? = view as BuildChannel?

    override fun setView(view: BaseFragmentContract?) {
        super.setView(view as BuildChannel?)
        // The view must be a SimpleBasketFragment or null. A null view sets both use case links to
        // null, so the use cases stop pointing at the old fragment.
        addToBasketUseCase.confirmationsUi = (view as SimpleBasketFragment?)?.addToBasketConfirmationsUI
        addToBasketErrorHandler.errorShower = (view as SimpleBasketFragment?)?.addToBasketErrorShower
    }

    override fun onStop() {
        super.onStop()
        // After stopping, waits until the basket has been unchanged for one second, then reacts to
        // the first empty basket (the no-items dialog). Only completion is observed.
        val selected = preOrderUseCase.cart.items.debounce(1L, TimeUnit.SECONDS).filter(DelayedRunnable(1, MapperFunction(11))).take(1L).ignoreElements()
        disposables.add(selected.subscribe(DelayedRunnable(2, this), DelayedRunnable(3, MapperFunction(13))))
    }

    override fun checkoutCompletable(): Completable = Completable.complete()

    fun showOrderResult(order: OrderV4?, modal: BuildChannel) {
        // order must be non-null, or the !! throws before the payment result is recorded.
        val summary = GiftCardOrderSummary(order!!, emptyList(), null)
        onPaymentResult(summary)
        runWhenReady(DispatchingFunction(10, summary))
    }

    override fun refreshState() {}
    fun clearError() {}

    override fun submitOrder() {
        AnalyticsTracker.logEvent("MPO_Submit_Basket_Tapped")

        val number = preOrderUseCase.tableNumber
        // Ordering needs a non-blank table number and order-to-table mode. In that case the order
        // result is taken, prepareOrder runs with the table number, its value is dropped and the
        // earlier order is emitted. Otherwise the stream fails. For example, a blank number gives
        // an IllegalStateException, which branch 2 sees as neither a cancelled retry nor a
        // PepperError, so the fragment shows the try-again message.
        val ordersStream = if (number != null && !number.isBlank() && preOrderUseCase.isOrderToTable()) {
            preOrderUseCase.orderResult.flatMap { order ->
                preOrderUseCase.prepareOrder(number).ignoreElement().andThen(Single.just(order))
            }
        } else {
            Single.error(IllegalStateException("Not Suitable for MPO order"))
        }
        // The loading dialog spans the whole chain. Success goes to BasketResultHandler branch 1
        // for the view update, and any failure goes to branch 2.
        disposables.add(ordersStream.compose(rxUtils.withLoadingDialog(uiLoadingManager.createDialog(R.string.placing_order))).subscribe(RxLambdaAdapter(28, BasketResultHandler(this, 1)), RxLambdaAdapter(29, BasketResultHandler(this, 2))))
    }

}
