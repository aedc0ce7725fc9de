/*
 * Drives the payment step of a checkout screen with RxJava. It keeps BehaviorSubjects for the
 * picked payment method, phone number, tip amount, tipping flags and the last validation result,
 * and builds combined streams from them. subscribeToStreams connects these subjects to the order,
 * amount and checkout streams inherited from BaseCheckoutPresenter, checks Google Pay readiness
 * and records whether a saved card is stored, adding every subscription to compositeDisposable.
 * Before an order is placed, checkoutCompletable runs three steps in sequence and
 * validatePaymentMethod checks the method and phone number. After payment, onPaymentResult flags
 * the user for a review prompt and updates the gift card suggestion history, while handleError
 * turns failures into dialogs.
 */
package app.checkout2

import app.checkin.GiftCardHistory
import app.checkin.ReviewManager
import app.checkin.TipManager
import app.checkout.CheckoutCardHelper
import app.checkout.CheckoutOrderNote
import app.checkout.CheckoutTip
import app.checkout.ExpiredCard
import app.checkout.GooglePayPayment
import app.checkout.MissingPaymentMethod
import app.checkout.OrderInfo
import app.checkout.PaymentCard
import app.checkout.PaymentMethodModel
import app.checkout.PhoneNumberInvalid
import app.checkout.ValidationResult
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.payment.cards.CardManager
import app.credential.secondary.PairCombiner
import app.tasks2.CallableTask
import app.checkout2.MenuStateCombiner
import app.lambdas.TaskSingleSubscriber
import app.gpay.GooglePayManager
import app.gpay.GooglePayRequests
import app.storage.PepperPreferences
import app.payment.PaymentMethod
import app.disposal.Optional2
import app.checkoutbase.BaseCheckoutPresenter
import com.google.android.gms.wallet.IsReadyToPayRequest
import app.rxtasks.SingleToObservable
import app.prefs.PrefsEditAction
import app.combiners.TripleCombiner
import account.support.LoginTypeChecker
import menu.product.CustomisableProduct

import app.gpay.GooglePayManager.PaymentCanceledException
import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract.CheckoutConditionError
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.error.RestError

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiPredicate
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray
import org.json.JSONObject

abstract class CheckoutPresenter(
    @JvmField val configDataManager: ConfigDataManager,
    @JvmField val tipManager: TipManager,
    @JvmField val googlePayManager: GooglePayManager,
    @JvmField val storageHelper: PepperPreferences,
    @JvmField val paymentMethodManager: CardManager,
    @JvmField val checkoutHelper: CheckoutCardHelper,
    @JvmField val resourceManager: ResourceManager,
    @JvmField val credentialUtils: LoginTypeChecker,
    @JvmField val appReviewManager: ReviewManager,
    @JvmField val giftCardSuggestionsManager: GiftCardHistory,
) : BaseCheckoutPresenter() {

    /**
     * The default of false lets the combineLatest below emit as soon as it is subscribed.
     * distinctUntilChanged there stops a repeated value from emitting again.
     */
    @JvmField val reviewRequested: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Observable.just captures the tip options once, when the presenter is built, so later changes
     * in tipManager do not reach this stream. It emits again only when reviewRequested changes.
     */
    @JvmField val paymentMethodsState: Observable<Any> = Observable.combineLatest(
        Observable.just(tipManager.getTipOptions()), reviewRequested.distinctUntilChanged(),
        RxCallbackAdapter(28, PairCombiner(9))
    )
    /**
     * Starts as an empty list, so a subscriber always gets a value at once.
     */
    @JvmField val loadingState: BehaviorSubject<List<Any>> = BehaviorSubject.createDefault<List<Any>>(emptyList())
    /**
     * Starts at 0.0. The third step of checkoutCompletable reads whatever value it holds at that
     * moment.
     */
    @JvmField val tipAmount: BehaviorSubject<Double> = BehaviorSubject.createDefault(0.0)
    @JvmField val tippingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @JvmField val tippingEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Has no initial value, unlike the subjects above it. readyStateStream stays silent until this
     * subject, savedCardAvailable and readyState each have a value.
     */
    @JvmField val googlePayReady: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    /**
     * Set from whether the "pepper_payment_method_object" preference key exists, in
     * subscribeToStreams and in refreshPaymentState.
     */
    @JvmField val savedCardAvailable: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    @JvmField val readyState: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    /**
     * Emits false once and then completes. Nothing pushes loading updates through it.
     */
    @JvmField val loadingObservable: Observable<Boolean> = Observable.just(false)

    // Combines Google Pay availability, saved card availability and the ready state
    @JvmField val readyStateStream: Observable<Any> = Observable.combineLatest(
        googlePayReady, savedCardAvailable, readyState, DelegatingCallback(9, CheckoutCombiner(this, 1))
    )
    /**
     * Wrapping null in Optional2 gives subscribers an immediate "nothing picked" value instead of
     * no emission at all.
     */
    @JvmField val paymentMethodSubject: BehaviorSubject<Optional2<PaymentMethodModel>> =
        BehaviorSubject.createDefault(Optional2<PaymentMethodModel>(null))
    /**
     * The same subject typed as Observable, so readers of this field cannot push values into it.
     */
    @JvmField val paymentMethodStream: Observable<Optional2<PaymentMethodModel>> = paymentMethodSubject
    @JvmField val termsAccepted: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Prefilled from the stored user's phone. It is an empty string when there is no stored user
     * or no phone.
     */
    @JvmField val phoneNumber: BehaviorSubject<String> = BehaviorSubject.createDefault(storageHelper.user?.phone.orEmpty())
    @JvmField val couponState: BehaviorSubject<Optional2<ValidationResult>> =
        BehaviorSubject.createDefault(Optional2<ValidationResult>(null))
    /**
     * Recomputed on each new validation result, including the initial empty one.
     */
    @JvmField val couponStateMapped = couponState.map(
        DelegatingCallback(17, CheckoutActions(14))
    )
    /**
     * fromCallable runs the callable again for each subscriber, not once per presenter.
     */
    @JvmField val lazyState: Observable<Any> = Observable.fromCallable(CallableTask(4, this))

    @JvmField val storeConfig = giftCardSuggestionsManager.historyFlow

    /**
     * Both callbacks are wrapped, and the disposable goes into compositeDisposable with the
     * others.
     */
    override fun refreshAfterDelay() {
        // The 500 ms delay runs on the computation scheduler, so both callbacks are called on a
        // computation thread, not the caller's thread. An error is also delivered after the same
        // delay.
        val disposable = paymentMethodManager.registerCard()
            .delay(500, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(
                RxCallbackAdapter(6, CheckoutActionFunction(this, 0)),
                RxCallbackAdapter(17, CheckoutActionFunction(this, 8))
            )
        compositeDisposable.add(disposable)
    }

    override fun onProductClicked(product: CustomisableProduct) {
        throw IllegalArgumentException("Not implemented")
    }

    override fun onProductRemoved(product: CustomisableProduct) {
        throw IllegalArgumentException("Not implemented")
    }

    override fun onOrderNoteChanged(orderNote: CheckoutOrderNote) {
        throw IllegalArgumentException("Not implemented")
    }

    /**
     * Compares the wrapped value with the new one and emits only on a change. Setting the same
     * method twice therefore does not re-run the streams built on paymentMethodSubject. Passing
     * null clears the choice, unless it is already empty.
     */
    override fun setPaymentMethod(paymentMethodModel: PaymentMethodModel?) {
        val paymentMethodState = paymentMethodSubject
        if (paymentMethodState.value?.value != paymentMethodModel) {
            paymentMethodState.onNext(Optional2(paymentMethodModel))
        }
    }

    /**
     * Emits only when the number differs from the current one, so the validation combineLatest in
     * subscribeToStreams is not re-triggered by identical input.
     */
    override fun setPhoneNumber(number: String) {
        val phoneNumberSubject = phoneNumber
        if (phoneNumberSubject.value != number) {
            phoneNumberSubject.onNext(number)
        }
    }

    /**
     * Unlike the setters above, this always emits, even when the value is unchanged.
     */
    override fun setTippingEnabled(enabled: Boolean) {
        getTippingEnabledSubject().onNext(enabled)
    }

    /**
     * Same wiring as refreshAfterDelay but without the delay. The success callback is the
     * presenter itself wrapped in an adapter.
     */
    override fun refreshState() {
        val disposable = paymentMethodManager.removeCard()
            .subscribe(
                RxCallbackAdapter(1, this),
                RxCallbackAdapter(3, CheckoutActionFunction(this, 4))
            )
        compositeDisposable.add(disposable)
    }

    override fun getPaymentMethodsState(): Observable<Any> {
        return this.paymentMethodsState
    }

    /**
     * The bounds 5 and 25 are inclusive. For example, "1234" gives false, "12345" gives true, a
     * 26-character string gives false, and null gives false.
     */
    override fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        val valid = phoneNumber != null && phoneNumber.length >= 5 && phoneNumber.length <= 25
        return valid
    }

    // Prefers the stored payment method when it is available, otherwise the first one in the list
    fun pickPaymentMethod(list: List<PaymentMethodModel>): PaymentMethodModel? {
        // The stored name is matched against each PaymentMethod's value. An unknown or missing
        // name leaves paymentMethod null, and the first entry of the list is returned.
        val paymentMethodName = storageHelper.preferences.getString("preferred_payment_method", null)
        val paymentMethod = if (paymentMethodName != null) PaymentMethod.values().firstOrNull { it.value == paymentMethodName } else null
        if (paymentMethod == null) {
            return list.firstOrNull()
        }
        // GooglePayPayment is a single object, so list.contains finds it by equality. If it is not
        // offered, the method falls through to the first entry.
        if (paymentMethod == PaymentMethod.GPAY) {
            val paymentMethodModel = GooglePayPayment
            if (list.contains(paymentMethodModel)) {
                return paymentMethodModel
            }
        }
        // For a CARD preference the first PaymentCard in the list wins, even if other methods come
        // before it.
        if (paymentMethod == PaymentMethod.CARD) {
            if (list.any { it is PaymentCard }) {
                return list.firstOrNull { it is PaymentCard }
            }
        }
        // Reached when the preferred method is not in the list. An empty list returns null here
        // and in every branch above.
        return list.firstOrNull()
    }

    open fun handlePaymentError(error: Throwable) {
        // Only this one error code gets special handling. The "award" entry of the error data is
        // read as a map, and a missing map or missing keys give a null id or title. Both are
        // passed to the dialog as they are.
        if (error is RestError && error.errorCode == "E-ORD-0394") {
            val award = error.data?.get("award") as? Map<*, *>
            val awardId = if (award != null) award["id"] as String? else null
            val awardTitle = if (award != null) award["title"] as String? else null
            showDialog(AwardActionFunction(awardId, awardTitle, 0))
            return
        }
        // Any other error goes through the shared handler with this message resource.
        handleError(error, 2131952346)
    }

    open fun onPaymentResult(result: OrderInfo) {
        // take(1).singleOrError() uses only the first combined value of the four streams. The
        // combineLatest waits until each of them has emitted. Errors go to the second callback, so
        // the subscription is not added to compositeDisposable.
        Observable.combineLatest(
            getOrderStream(), getPaymentMethodStream(), getTippingStateSubject(),
            getTippingEnabledSubject(), MenuStateCombiner(25, PaymentResultCombiner(0))
        ).take(1).singleOrError().subscribe(
            MenuStateCombiner(26, CheckoutActionFunction(this, 2)),
            MenuStateCombiner(27, app.credential.secondary.StackTracePrinter())
        )
        // Written with apply, so the flag is saved without blocking the caller.
        val editor = appReviewManager.storage.edit()
        editor.putBoolean("user_is_good_to_review", true)
        editor.apply()
        val giftCardData = result.giftCardData
        if (giftCardData != null) {
            // Unchecked cast: the payment items are treated as OrderV4Payment and matched to the
            // gift card by the card number in their payment auth.
            val items = result.items as List<com.dorvono.peppersdk.model.order.OrderV4Payment>?
            if (items != null) {
                val giftCardNumber = giftCardData.giftCardNumber
                val giftCardUsed = items.firstOrNull { it.paymentAuth?.cardNumber == giftCardNumber }
                if (giftCardUsed != null) {
                    // Cards with remaining balance are kept as suggestions
                    if (giftCardData.balance - giftCardUsed.amount > 0.0) {
                        val stateFlow = giftCardSuggestionsManager.historyState
                        val set = stateFlow.value
                        // Skips the write when the number is already in the history, so the
                        // preferences are not saved again for a duplicate.
                        if (!set.contains(giftCardNumber)) {
                            val updatedSet = set + giftCardNumber
                            val preferencesHelper = giftCardSuggestionsManager.storageHelper
                            // The preference is written first, then the in-memory state is set at
                            // 220, so observers of historyState see a set that has already been
                            // stored.
                            preferencesHelper.editPreferences(
                                preferencesHelper.preferences, false, PrefsEditAction(17, updatedSet)
                            )
                            stateFlow.value = updatedSet
                        }
                    } else {
                        giftCardSuggestionsManager.removeFromHistory(giftCardNumber)
                    }
                }
            }
        }
    }

    fun handleError(throwable: Throwable, messageRes: Int) {
        // The stack trace is printed for every error, including a cancelled payment.
        throwable.printStackTrace()
        // The user closed Google Pay, so no dialog is shown.
        if (throwable is PaymentCanceledException) {
            return
        }
        if (throwable is CheckoutConditionError) {
            // Each condition gets its own dialog. InvalidState is silently ignored.
            when (throwable) {
                is CheckoutConditionError.TipUpdateRequested -> showDialog(
                    CheckoutActions(10)
                )

                is CheckoutConditionError.TransactionAmountTooLow -> showDialog(
                    CheckoutActions(11)
                )

                is CheckoutConditionError.TransactionAmountTooHigh -> showDialog(
                    CheckoutActions(12)
                )

                is CheckoutConditionError.InvalidState -> Unit
                is CheckoutConditionError.TippingOnZeroBalanceNotAllowed -> showDialog(
                    CheckoutActions(13)
                )
            }
        } else if (throwable is PepperError) {
            // SDK errors get a dialog that carries the caller's message resource and the error
            // itself.
            showDialog(OrderActionFunction(messageRes, 0, throwable, this))
        } else {
            // Any other error falls back to a generic dialog built from the presenter.
            showDialog(CheckoutActionFunction(this, 19))
        }
    }

    open fun checkoutCompletable(): Completable {
        // Each step reads only the first value of its streams. If a stream completes without a
        // value, singleOrError fails that step with an error.
        val completables = listOf(
            getCheckoutStream().map(
                DelegatingCallback(15, CheckoutActionFunction(this, 20))
            ).take(1).singleOrError().flatMapCompletable(
                DelegatingCallback(16, CheckoutActions(15)) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>
            ),
            getCheckoutStream().map(
                MenuStateCombiner(22, CheckoutActionFunction(this, 1))
            ).take(1).singleOrError().flatMapCompletable(
                MenuStateCombiner(23, app.credentials.TransactionLimitCheck()) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>
            ),
            Observable.combineLatest(
                getOrderStream(), tipAmount,
                MenuStateCombiner(24, PairCombiner(6))
            ).take(1).singleOrError()
                .map(
                    DelegatingCallback(13, CheckoutActionFunction(this, 21))
                ).flatMapCompletable(
                    DelegatingCallback(14, CheckoutActionFunction(this, 22)) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>
                )
        )
        // concat subscribes to each step only after the previous one completes. The first error
        // ends the chain and the later steps never run.
        return Completable.concat(completables)
    }

    open fun validatePaymentMethod(
        paymentMethodModel: PaymentMethodModel?,
        phoneNumber: String,
        validatePhone: Boolean
    ): ValidationResult? {
        // Checks run in a fixed order and the first failure is returned. A missing method wins
        // over everything else, and an expired card is reported before any phone problem.
        if (paymentMethodModel == null) {
            return MissingPaymentMethod
        }
        if (paymentMethodModel is PaymentCard && paymentMethodModel.expired) {
            return ExpiredCard
        }
        // The phone checks run only when the caller asks for them. Otherwise the phone number is
        // ignored entirely.
        if (validatePhone) {
            // A blank number and a number rejected by checkStoredCredential return
            // PhoneNumberInvalid with different string resources.
            if (phoneNumber.isBlank()) {
                return PhoneNumberInvalid(resourceManager.getString(2131951756))
            }
            if (!credentialUtils.checkStoredCredential(phoneNumber)) {
                return PhoneNumberInvalid(resourceManager.getString(2131951758))
            }
        }
        // null means every check passed.
        return null
    }

    override fun subscribeToStreams() {
        // When Google Pay is disabled, the else branch pushes false into googlePayReady right
        // away, so readyStateStream does not wait on it.
        if (configDataManager.isGooglePayEnabled) {
            // Asks Google Pay whether the allowed card payment methods can be used
            val paymentsConfig = googlePayManager.configDataManager
            // Builds an isReadyToPay request with API version 2.0 and a single allowed card method
            // taken from the Google Pay configuration.
            val paymentMethodRequestJson = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
            paymentMethodRequestJson.put(
                "allowedPaymentMethods",
                JSONArray().put(GooglePayRequests.allowedCardPaymentMethod(paymentsConfig))
            )
            val requestJson = paymentMethodRequestJson.toString()
            val readyToPayRequest = IsReadyToPayRequest.fromJson(requestJson)
            // isReadyToPay returns a Play Services Task. The next lines wrap it as an Rx Single.
            val isReadyToPay = googlePayManager.paymentsClient.isReadyToPay(readyToPayRequest)
            compositeDisposable.add(
                SingleToObservable.createSingle(
                    isReadyToPay,
                    TaskSingleSubscriber(isReadyToPay)
                ).onErrorReturnItem(false)
                    .subscribe(
                        RxCallbackAdapter(10, CheckoutActionFunction(this, 5)),
                        RxCallbackAdapter(22, CheckoutActions(3))
                    )
            )
        } else {
            googlePayReady.onNext(false)
        }
        // Presence of the stored key alone decides this, whatever the stored value is.
        savedCardAvailable.onNext(storageHelper.preferences.contains("pepper_payment_method_object"))
        // The amount-based subscription exists only when the tenant setting is exactly true. A
        // missing setting counts as off. distinctUntilChanged limits emissions to changes in the
        // mapped value.
        if (configDataManager.activeSettings?.appSettings?.hideTippingWhenPaymentZero == true) {
            compositeDisposable.add(
                getAmountStream().map(
                    DelegatingCallback(4, CheckoutActions(7))
                ).distinctUntilChanged().subscribe(
                    DelegatingCallback(7, CheckoutActionFunction(this, 17))
                )
            )
        }
        // Both sources are deduplicated first, so this pair emits only on a real change of
        // readiness or payment method.
        compositeDisposable.add(
            Observable.combineLatest(
                getReadyStateStream().distinctUntilChanged(RxCallbackAdapter(5, PairCombiner(7)) as BiPredicate<Any, Any>),
                paymentMethodSubject.distinctUntilChanged(),
                RxCallbackAdapter(7, PairCombiner(8))
            ).subscribe(
                RxCallbackAdapter(8, CheckoutActionFunction(this, 6)),
                RxCallbackAdapter(9, CheckoutActions(0))
            )
        )
        compositeDisposable.add(
            getCheckoutStream().subscribe(
                RxCallbackAdapter(11, CheckoutActionFunction(this, 7)),
                RxCallbackAdapter(12, CheckoutActions(1))
            )
        )
        compositeDisposable.add(
            Observable.combineLatest(
                getAmountStream(),
                getPaymentMethodsState(),
                RxCallbackAdapter(13, TipOptionsCalculator(this, 0))
            )
                .subscribe(
                    RxCallbackAdapter(14, CheckoutActionFunction(this, 9)),
                    RxCallbackAdapter(15, CheckoutActions(2))
                )
        )
        // Each source is cut to one value and the first is filtered, so this emits once after all
        // three have a value, then completes. singleOrError then hands that single value to the
        // callback.
        compositeDisposable.add(
            Observable.combineLatest(
                getPaymentMethodsState().filter(
                    RxCallbackAdapter(16, CheckoutActions(4))
                ).take(1),
                getAmountStream().take(1),
                getOrderStream().take(1),
                RxCallbackAdapter(18, TripleCombiner(1))
            ).singleOrError().subscribe(
                RxCallbackAdapter(19, CheckoutActionFunction(this, 10)),
                RxCallbackAdapter(20, CheckoutActions(5))
            )
        )
        // Recomputed whenever the amount or the order changes.
        compositeDisposable.add(
            Observable.combineLatest(
                getAmountStream(), getOrderStream(),
                RxCallbackAdapter(21, TipOptionsCalculator(this, 1))
            )
                .subscribe(
                    RxCallbackAdapter(23, CheckoutActionFunction(this, 11)),
                    RxCallbackAdapter(24, CheckoutActions(6))
                )
        )
        // Re-runs whenever the payment method, the phone number or the phone-required flag
        // changes. There is no error callback here.
        compositeDisposable.add(
            Observable.combineLatest(
                getPaymentMethodStream(), phoneNumber, getPhoneNumberRequired(),
                RxCallbackAdapter(25, CheckoutCombiner(this, 0))
            )
                .subscribe(RxCallbackAdapter(26, CheckoutActionFunction(this, 12)))
        )
        // The pair is deduplicated with a custom comparison before it is mapped, so unchanged
        // pairs do not reach the callback.
        compositeDisposable.add(
            Observable.combineLatest(
                getPaymentMethodsState().distinctUntilChanged(), getOrderStream(),
                RxCallbackAdapter(27, PairCombiner(10))
            ).distinctUntilChanged(RxCallbackAdapter(29, PairCombiner(11)) as BiPredicate<Any, Any>)
                .map(
                    DelegatingCallback(0, CheckoutActionFunction(this, 13))
                )
                .subscribe(DelegatingCallback(1, CheckoutActionFunction(this, 14)))
        )
        // Same shape as the pipeline above but with its own combiner, comparison and callbacks. It
        // also runs on each change of payment options or order.
        compositeDisposable.add(
            Observable.combineLatest(
                getPaymentMethodsState().distinctUntilChanged(), getOrderStream(),
                DelegatingCallback(2, PairCombiner(12))
            ).distinctUntilChanged(DelegatingCallback(3, PairCombiner(13)))
                .map(
                    DelegatingCallback(5, CheckoutActionFunction(this, 15))
                )
                .subscribe(DelegatingCallback(6, CheckoutActionFunction(this, 16)))
        )
    }

    /**
     * Removes the number from the same history that onPaymentResult updates.
     */
    override fun removeGiftCardSuggestion(giftCardNumber: String) {
        giftCardSuggestionsManager.removeFromHistory(giftCardNumber)
    }

    override fun getReadyStateStream(): Observable<Any> {
        return this.readyStateStream
    }

    /** The payment methods offered (readyStateStream's list): what the change-method button picks from. */
    override fun availablePaymentMethods(): Observable<List<PaymentMethodModel>> = readyStateStream.map { it as List<PaymentMethodModel> }

    /**
     * Returned as a subject, so callers can push tipping-state values as well as read them.
     */
    override fun getTippingStateSubject(): BehaviorSubject<Boolean> {
        return this.tippingState
    }

    override fun getLazyState(): Observable<Any> {
        return this.lazyState
    }

    override fun getPaymentMethodStream(): Observable<Optional2<PaymentMethodModel>> {
        return this.paymentMethodStream
    }

    override fun getLoadingState(): Observable<Boolean> {
        return this.loadingObservable
    }

    /**
     * Backs setTippingEnabled and is one of the four streams read by onPaymentResult.
     */
    override fun getTippingEnabledSubject(): BehaviorSubject<Boolean> {
        return this.tippingEnabled
    }

    ///region Names the checkout callbacks (CheckoutActionFunction) use

    /** True once the guest has a payment method chosen (a card came back from the card screen). */
    @JvmField val paymentSelectedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The callbacks' name for [paymentMethodSubject]: the payment method picked. */
    val selectedPaymentSubject: BehaviorSubject<Optional2<PaymentMethodModel>> get() = paymentMethodSubject

    /** Whether Google Pay can be used on this device (fed by the readiness check). */
    val confirmEnabledSubject: BehaviorSubject<Boolean> get() = googlePayReady

    /** The tip options offered for the current total. */
    internal val paymentOptionsSubject: BehaviorSubject<List<CheckoutTip>> get() = tipOptionsState

    /** The amount of the tip picked, for the current total. */
    val totalSubject: BehaviorSubject<Double> get() = tipAmount

    /** Shows the tips section (off while nothing is left to pay, when the tenant asks for it). */
    val flagSubject: BehaviorSubject<Boolean> get() = tippingState

    /** The last check of payment method and phone number ([couponState]): empty when the checkout can go ahead. */
    @Suppress("UNCHECKED_CAST")
    val selectionSubject: BehaviorSubject<Optional2<Any?>> get() = couponState as BehaviorSubject<Optional2<Any?>>

    // True when the guest picked a real tip other than the default one.
    private val tipEdited: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // True when the tip picked is the default one, so it can be saved as the guest's default.
    private val storeTipAsDefault: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Exposes the private subject, so callbacks can read it and push values into it.
     */
    fun tipEditedSubject(): BehaviorSubject<Boolean> = tipEdited

    fun storeTipAsDefaultSubject(): BehaviorSubject<Boolean> = storeTipAsDefault

    /**
     * Another name for checkoutHelper. It returns the same instance.
     */
    val cardHelper: CheckoutCardHelper get() = checkoutHelper

    val resources: ResourceManager get() = resourceManager

    /**
     * Applies the stored preference rules of pickPaymentMethod to the given options.
     */
    fun findDefaultOption(options: List<PaymentMethodModel>): PaymentMethodModel? = pickPaymentMethod(options)

    /**
     * Forwards to the inherited setSelectedTip without any extra logic.
     */
    internal fun selectTip(tip: CheckoutTip?) = setSelectedTip(tip)

    /**
     * Returns whatever getView returns, typed as Any?.
     */
    fun view(): Any? = getView()

    /** Where the error messages of the checkout's callbacks come from (the app's strings). */
    val context: ResourceManager get() = resourceManager

    /** Re-reads whether a saved card is stored, so the payment options follow a card added or removed. */
    fun refreshPaymentState() = savedCardAvailable.onNext(storageHelper.preferences.contains("pepper_payment_method_object"))

    /** The tip picked, on each change (empty for no tip). */
    fun tipUpdates(): Observable<Optional2<CheckoutTip>> = tipState()

    /** The order went through: the review flag, gift card suggestions and the paid tip are updated. */
    open fun onOrderPlaced(result: OrderInfo) = onPaymentResult(result)

    /** True while the order has nothing to pay (then only the free payment is offered). */
    val zeroTotalSubject: BehaviorSubject<Boolean> get() = readyState

    /** The check of the payment method and phone number picked; null when the checkout can go ahead. */
    fun createPhoneNumberState(selection: PaymentMethodModel?, phoneNumber: String, capturePhoneNumber: Boolean): ValidationResult? =
        validatePaymentMethod(selection, phoneNumber, capturePhoneNumber)

    /** The callbacks' name for [configDataManager]: the tenant settings with the transaction limits. */
    val settingsRepository: ConfigDataManager get() = configDataManager

    ///endregion
}
