package app.bill.checkout

import app.payment.cards.CardManager
import app.checkout.CheckoutCardHelper
import app.checkout.CheckoutTip
import app.checkout.OrderInfo
import app.checkout.PaymentMethodModel as PaymentMethodItem
import app.storage.PepperPreferences
import app.checkin.GiftCardHistory
import app.checkin.ReviewManager
import app.checkin.TipManager
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.util2.ErrorLogger
import app.util.Optional
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.RetryCanceledException
import app.gpay.GooglePayManager.PaymentCanceledException
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError
import com.dorvono.peppersdk.model.users.Tip
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function7
import io.reactivex.schedulers.Schedulers
import account.support.LoginTypeChecker
import app.bill.ui.BillFlowPresenter
import app.bill.ui.OrderCallbacks
import app.bill.journey.BillInput
import app.gpay.GooglePayManager as GooglePayService

/**
 * Payment screen presenter, handles renderable data
 *
 */
class BillPaymentPresenter(
    configDataManager: ConfigDataManager,
    tipManager: TipManager,
    googlePayManager: GooglePayService,
    storageHelper: PepperPreferences,
    paymentMethodManager: CardManager,
    resourceManager: ResourceManager,
    credentialUtils: LoginTypeChecker,
    checkoutHelper: CheckoutCardHelper,
    billUseCase: BillCheckoutViewModel,
    parentPresenter: OrderCallbacks,
    uiLoadingManager: DialogFactory,
    appReviewManager: ReviewManager,
    giftCardSuggestionsManager: GiftCardHistory

) : BasePaymentPresenter(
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
     * Stored separately because the base presenter is not given the use case, the parent presenter
     * or the dialog factory.
     */
    val billUseCase: BillCheckoutViewModel
    val parentPresenter: OrderCallbacks
    private val uiLoadingManager: DialogFactory
    private val unitStream: Observable<List<Nothing>>
    private val falseStream: Observable<Boolean>
    private val billAmountStream: Observable<Any>
    private val initialTipStream: Observable<Any>
    private val pendingTipStream: Observable<Any>
    private val paymentStatusStream: Observable<Any>
    private val errorStream: Observable<Any>
    private val loadingStream: Observable<Any>
    private val stateStream: Observable<Any>
    private val giftCardStream: Observable<Any>

    /**
     * Initializes the presenter streams from the usecase streams
     */
    init {
        this.billUseCase = billUseCase
        this.parentPresenter = parentPresenter
        this.uiLoadingManager = uiLoadingManager
        // Emits one empty list and then completes. The same instance is returned on every call.
        unitStream = Observable.just(emptyList())
        falseStream = Observable.just<Boolean>(false)
        // Initialize payment amount stream
        billAmountStream = billUseCase.getSummaryState()
            .map({ remoteOrder -> remoteOrder })
            .subscribeOn(Schedulers.io())

        // Initialize stream to retrieve current tip amount before updated by user
        initialTipStream = Observable.just(tipManager.currentTipAmount())

        // Tip currently selected by user
        pendingTipStream = billUseCase.getTipState()
            .map({ selectedTip -> selectedTip })

        // Payment status stream
        paymentStatusStream = billUseCase.getCheckoutEvents()

        // Error stream
        errorStream = billUseCase.getErrorState()

        // Initialize loading status from usecase into presenter layer
        loadingStream = billUseCase.getProgressState()
        // Assigned before stateStream, which combines it. combineLatest emits nothing until each
        // of the seven sources has emitted at least once, so a silent gift card or progress source
        // keeps the screen state empty.
        giftCardStream = billUseCase.getGiftCardState()

        // Combined state of the payment screen, used for presentation
        stateStream = Observable.combineLatest(
            billUseCase.getSummaryState(),
            billUseCase.getTotalState(),
            billUseCase.getGooglePayState(),
            paymentStatusStream,
            pendingTipStream,
            loadingStream,
            giftCardStream,
            Function7(BillStateMapper(resourceManager))
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Handles payment success, passes it to the base presenter and then to the view.
     *
     * @param result as OrderInfo
     */
    fun handlePaymentSuccess(result: OrderInfo) {
        // The base presenter handles the success before the view is asked to show the result.
        super.onPaymentResult(result)
        runOnView { view -> (view as BillPaymentView).showPaymentResult(result) }
    }

    /**
     * Handles retryable payment errors, cancellation retry and otherwise overpayment errors. Filters
     * and performs different actions on accordance to error splitted from base errors.
     *
     * @param error
     */
    override fun handlePaymentError(error: Throwable) {
        // A retry cancelled after a connectivity failure goes back to the flow presenter. The cast
        // requires parentPresenter to be a BillFlowPresenter; any other OrderCallbacks throws
        // ClassCastException here.
        if (error is RetryCanceledException && error.originalError is NoInternetException) {
            (parentPresenter as BillFlowPresenter).showRetry { }
        } else {
            // An overpayment is logged and shown in a dialog. It does not reach the base error
            // handling.
            if (error is JourneyError.OverpaymentError) {
                ErrorLogger.log(error, "Overpayment Error")
                runOnView { view -> (view as BillPaymentView).showDialog(error) }
            } else if (error !is PaymentCanceledException) {
                // Reached for any other error, including a RetryCanceledException with a different
                // cause. A Google Pay PaymentCanceledException is dropped without a log or a
                // message.
                ErrorLogger.log(error, "Bill Payment Error")
                super@BillPaymentPresenter.handlePaymentError(error)
            }
        }
    }

    /** Shows [error] with [messageRes] as the fallback message (the base's error handling). */
    fun showError(error: Throwable, messageRes: Int) = handleError(error, messageRes)

    /**
     * Sets the payment method selected in the UI on the usecase.
     *
     * @param paymentMethod
     */
    override fun setPaymentMethod(paymentMethod: PaymentMethodItem?) {
        billUseCase.setSelectedOption(paymentMethod)
    }

    /**
     * Takes the current payment state once and then starts processing the payment.
     */
    fun refreshBill() {
        // Subscribes for the first payment state only and discards the value. processPayment runs
        // right after this and does not wait for that emission.
        billUseCase.getPaymentState()
            .take(1)
            .singleOrError()
            .subscribe { _ -> }
            .let { disposables.add(it) }
        // A null payment means the pending checkout is confirmed instead of paying an entity.
        processPayment(null)
    }

    /**
     * Initialize tip entered to usecase, checks if user selected tip entered matches current stream
     * and sets it otherwise nothing.
     *
     * @param tip as CheckoutTip
     */
    override fun setTip(tip: CheckoutTip?) {
        // The checkout form shows the pick (its tip list and amount) from the base's selection.
        super.setTip(tip)
        // A null tip is posted as an empty Optional, which clears the selection.
        val localTip = if (tip!=null) {Tip(tip.scheme,tip.value)} else null
            Optional(localTip).also {
                // Posts only when the new tip differs by equals from the subject's current one, so
                // subscribers do not see the same tip twice. If the subject has no value yet, a
                // null tip is not posted.
                if(billUseCase.getSelectedTipSubject().value?.value != localTip){
                    it.let{itf-> billUseCase.getSelectedTipSubject().onNext(itf)}
                }
            }

    }

    /**
     * Get initial tip selected by user
     *
     * @return observable for observing in presentation layer
     */
    fun getInitialTip(): Observable<Any> {
        // Snapshot read once in init, so later tip changes never appear here.
        return initialTipStream
    }

    /**
     * Confirms the pending checkout, payment errors are handled on the way.
     */
    fun confirmPayment(): Completable {
        // doOnError handles the error as a side effect; the returned Completable still fails with
        // the same error.
        return Completable.fromSingle(
            billUseCase.getCheckoutSubject().doOnError { error ->
                handlePaymentError(error)
            }
        )
    }

    /**
     * Takes the current checkout state once and starts the payment for it.
     *
     * @param payment as BillInput
     */
    fun processPayment(payment: BillInput?) {
        // Only the first matching checkout state is used. If the stream completes without one,
        // singleOrError fails with NoSuchElementException, which goes to handlePaymentError.
        getCheckoutStateStream().filter(paymentStateFilter)
            .take(1)
            .singleOrError()
            .flatMap({ currentStatus ->
                if (payment == null) {
                    // After confirming, the checkout state read above is re-emitted as the result.
                    // It has to be an OrderInfo for the cast in the success handler.
                    Completable.fromSingle(billUseCase.getCheckoutSubject()).andThen(Single.just(currentStatus))
                } else {
                    billUseCase.payEntityUseCase(payment)
                }
            })
            .subscribe({ paymentResult -> handlePaymentSuccess(paymentResult as OrderInfo) }, { x ->
                handlePaymentError(x)
            })
            .let { disposables.add(it) }
    }

    /**
     * Attempt to apply coupon (usecase performs request) and performs disposable management.
     *
     * @param code
     */
    fun applyCoupon(code: String) {
        // Failures are routed through the same handler as payment errors, including the
        // overpayment dialog.
        billUseCase.applyGiftCard(code, true)
            .subscribe({ }, { error -> handlePaymentError(error) })
            .let { disposables.add(it) }
    }

    /**
     * Loading stream
     *
     * @return observable for observing in presentation layer
     */
    fun getLoadingStream(): Observable<Any> {
        return loadingStream
    }

    /**
     * Error stream
     */
    fun getErrorStream(): Observable<Any> {
        return errorStream
    }

    /**
     * Retry error stream
     */
    fun getRetryStream(): Observable<List<Nothing>> {
        // Builds a new one-shot stream on each call that emits a single empty list and completes.
        return Observable.just(emptyList())
    }

    /**
     * Bill amount stream
     */
    fun getBillAmountStream(): Observable<Any> {
        return billAmountStream
    }

    /**
     * Unit stream
     *
     * @return observable for observing in presentation layer
     */
    fun getUnitStream(): Observable<List<Nothing>> {
        return unitStream
    }

    /**
     * State stream
     *
     * @return observable for observing in presentation layer
     */
    fun getStateStream(): Observable<Any> {
        return stateStream
    }

    /**
     * Payment status stream
     *
     * @return observable for observing in presentation layer
     */
    fun getPaymentStatusStream(): Observable<Any> {
        return paymentStatusStream
    }

    fun getPendingTipStream(): Observable<Any> {
        return pendingTipStream
    }

    /**
     * Emits a single false and then completes.
     */
    fun getFalseStream(): Observable<Boolean> {
        return falseStream
    }

    fun getMappedErrorStream(): Observable<Any> {
        // Identity map over the total state, built anew on each call.
        return billUseCase.getTotalState().map({ error -> error })
    }

    fun getGiftCardStream(): Observable<Any> {
        return giftCardStream
    }

    /**
     * The checkout's state a payment goes on from: the bill's payment, started on subscription
     * (the use case's startPayment); its result is the paid order's OrderInfo, which confirming
     * (the same payment, getCheckoutSubject) then waits for.
     */
    fun getCheckoutStateStream(): Observable<Any> = billUseCase.startPayment().toObservable()

    /** What is left to pay with the selections made (the totals' toPay): tips are offered on it. */
    override val amounts: Observable<*> get() = billUseCase.visibilityState

    /**
     * The checkout's result is what is left to pay, as on the pre-order checkout: whether it is
     * nothing decides the payment methods on offer, and the card or Google Pay shown from them.
     */
    override fun getCheckoutResultObservable(): Observable<*> = amounts

    /** The pay button is enabled once the payment method and phone number pass their check (couponStateMapped). */
    override val footerEvents: Observable<Boolean> get() = couponStateMapped.map { it as Boolean }

    /** The tip picked on the checkout form, which the base's tip amount and default tip follow. */
    override val orderState: Observable<*> get() = tipState()

    /** The checkout screen's pay button pays the bill (refreshBill, then processPayment). */
    override fun submitOrder() = refreshBill()

    /** A payment goes on only from a state that is not a failure; failures reach [getErrorStream]. */
    val paymentStateFilter = io.reactivex.functions.Predicate<Any> { state -> state !is Throwable }

    /** Completes once the bill's payment has completed; the checkout screen's shutdown waits for it. */
    fun paymentStatus(): io.reactivex.subjects.CompletableSubject = billUseCase.paymentStatus()
}
