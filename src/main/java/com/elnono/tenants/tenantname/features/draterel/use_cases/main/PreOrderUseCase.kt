package com.elnono.tenants.tenantname.features.draterel.use_cases.main

import app.checkout.CheckoutAward
import basket.Cart
import app.nonce.UuidNonceProvider
import app.basket2.OrderNote
import app.payment.MenuFilter
import app.preorder.OrderFetcher
import app.preorder.PreOrderSnapshot
import app.preorder.TimeSlotsStep
import app.preorder.MenuGroupsStep
import app.preorder.MenuCategoryGroup
import app.preorder.ProductCategory
import api.MenuApi
import com.dorvono.peppersdk.model.menu.MenuV4
import com.elnono.tenants.tenantname.R
import java.util.Date
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel
import com.dorvono.peppersdk.model.users.Tip
import preorder.BasketValidationState
import preorder.DefaultSlotSelection
import preorder.MenuCategoriesBuilder
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderV4Item
import extensions.subscribeSafely
import dagger.Lazy
import app.basket2.MenuPart
import app.basket2.HierarchicalMenuPart
import app.preorder.OrderActionHandler
import app.preorder.PreOrderBasket
import preorder.PreOrderBasketBuilder
import menudata.BasketItems
import app.checkin.GiftCardHistory
import app.checkin.TipManager
import app.gpay.GooglePayManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import menu.product.CustomisableProduct
import app.util.OptionalValue
import orderflow.CustomField
import app.basket2.OrderHelper
import app.basket2.isForProduct
import app.basket2.itemPrepTime
import app.basket2.productPrepTime
import app.basket2.TimeSlot
import ordering.OrderOption
import app.preorder.ChangeStatus
import preorder.OrderContext
import app.storage.AppRepository
import app.storage.PepperPreferences
import rxextensions.shareLatest
import app.checkout3.ErrorMapper
import app.checkout.CheckoutOrderNote
import app.checkout.PaymentOption

class PreOrderUseCase
    (val sdkHelper: AppRepository,
     val storageHelper: PepperPreferences,
     val loadingManager: DialogFactory,
     val resourceManager: ResourceManager,
     val configDataManager: ConfigDataManager,
     val tipManager: Lazy<TipManager>,
     val googlePayManager: Lazy<GooglePayManager>,
     val rxUtils: ErrorMapper,
     val threeDSAuthManager: Lazy<*>,
     val giftCardSuggestionsManager: Lazy<GiftCardHistory>) {

     sealed class JourneyError : Throwable() {
          class PreOrderNoTimeSlotsError: JourneyError()
          class GeneralError(override val message: String, val error: Throwable? = null): JourneyError()
          class FatalError(override val message: String, val error: Throwable?): JourneyError()
          class OTTLocationClosedError: JourneyError()
          class OrderingSessionExpiredError: JourneyError()
          // The location has ordering switched off.
          class OrderingDisabledError: JourneyError()
          // After a menu reload, basket lines whose product left the menu were dropped.
          class BasketInvalidatedError: JourneyError()
          // The chosen time slot was taken or expired while placing the order.
          class TimeSlotNotAvailableError(override val message: String, val error: Throwable?): JourneyError()
          // The applied gift card has a balance of exactly 0.
          class GiftCardZeroBalanceError: JourneyError()
          // A deep link's category or product is not on the loaded menu.
          class FocusedCategoryNotAvailableError: JourneyError()
          class FocusedProductNotAvailableError: JourneyError()
          // The server could not calculate the basket. A recoverable one keeps the journey going;
          // one raised from the basket screen only warns.
          class BasketCalculationError(
               override val message: String,
               val error: Throwable?,
               val recoverable: Boolean,
               val fromBasket: Boolean): JourneyError()
     }

     ///region State

     var orderContext: OrderContext? = null
     var sessionStartTime: Long? = null
     var sessionTimer: Disposable? = null
     val tableId: BehaviorSubject<OptionalValue<String>> = BehaviorSubject.createDefault(OptionalValue(null))
     val table: String? get() = tableId.value?.value

     @JvmField val cart = Cart(11)
     @JvmField val errorEvents: PublishSubject<JourneyError> = PublishSubject.create()

     val initSignal: CompletableSubject = CompletableSubject.create()

     val locationSubject: BehaviorSubject<Location> = BehaviorSubject.create()
     val scenarioSubject: BehaviorSubject<OrderOption> = BehaviorSubject.createDefault(OrderOption.PREORDER)
     val menuSubject: BehaviorSubject<Any> = BehaviorSubject.create()
     val stockSubject: BehaviorSubject<Any> = BehaviorSubject.create()
     // Emits only after both a location and a menu have arrived.
     val slotsObservable: Observable<Any> = Observable
          .combineLatest(
               locationSubject,
               menuSubject,
               BiFunction<Location, Any, Pair<Location, Any>> { location, menu -> location to menu })
          .map { it.second }
     val giftCardsSubject: BehaviorSubject<List<Any>> = BehaviorSubject.createDefault(emptyList())
     val selectedItemsSubject: BehaviorSubject<List<TimeSlot>> = BehaviorSubject.createDefault(emptyList())
     @JvmField val slotSubject: BehaviorSubject<OptionalValue<TimeSlot>> = BehaviorSubject.create()
     val deliveryTimeSubject: BehaviorSubject<Any> = BehaviorSubject.create()
     val deliveryTimes: BehaviorSubject<OptionalValue<TimeSlot>> = BehaviorSubject.createDefault(OptionalValue(null))
     val recommendationsObservable: Observable<Any> = deliveryTimeSubject
          .observeOn(Schedulers.io())
          .map { it }
          .observeOn(AndroidSchedulers.mainThread())
          .doOnError { onFatalError(it) }
          .shareLatest()
     // Slots are held back until the session starts and recommendations exist.
     val availableSlots: Observable<Any> = Observable
          .combineLatest(
               initSignal
                    .andThen(Observable.combineLatest(
                         recommendationsObservable,
                         deliveryTimeSubject,
                         BiFunction<Any, Any, Pair<Any, Any>> { recommendations, deliveryTime -> recommendations to deliveryTime }))
                    .map<Any> { it.second }
                    .doOnError { onFatalError(it) }
                    .shareLatest(),
               recommendationsObservable,
               BiFunction<Any, Any, Any> { slots, _ -> slots })
          .shareLatest()
     val summary: Observable<Any> = Observable
          .combineLatest(
               availableSlots,
               giftCardsSubject,
               BiFunction<Any, List<Any>, Any> { slots, _ -> slots })
          .shareLatest()

     val giftCardApplied: BehaviorSubject<Boolean> = BehaviorSubject.create()

     // giftCardApplied has no default, so nothing is emitted until it is set.
     val checkoutState: Observable<Any> = Observable
          .combineLatest(
               availableSlots,
               giftCardsSubject,
               giftCardApplied,
               Function3<Any, List<Any>, Boolean, Any> { slots, _, _ -> slots })

     val selectedTimeSubject = cart.selectedTime

     val selectedTimeObservable = cart.selectedTimeChanges

     val selectedProductSubject = BehaviorSubject.createDefault(OptionalValue<CheckoutAward>(null))
     val selectedProduct: Observable<OptionalValue<CheckoutAward>> = selectedProductSubject

     val giftCardSubject = BehaviorSubject.createDefault(OptionalValue<GiftCardDataResponse>(null))
     val giftCard: Observable<OptionalValue<GiftCardDataResponse>> = giftCardSubject

     val couponSubject = BehaviorSubject.createDefault(OptionalValue<String>(null))
     val coupon: Observable<OptionalValue<String>> = couponSubject.hide()
     val loadStateSubject: BehaviorSubject<ChangeStatus> = BehaviorSubject.createDefault(ChangeStatus.IDLE)

     val loadState: Observable<ChangeStatus> = loadStateSubject
     val itemCount: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
     val totalSubject: BehaviorSubject<Double> = BehaviorSubject.create()

     val total: Observable<Double> = totalSubject
     val formattedTotal: Observable<String> = total.map { it.toString() }

     val customFieldsSubject: BehaviorSubject<List<CustomField>> = BehaviorSubject.createDefault(emptyList())
     // totalSubject has no default, so the summary stays silent until a total is pushed.
     val orderSummary: Observable<Any> = Observable
          .combineLatest(
               total,
               coupon,
               giftCard,
               selectedProduct,
               Function4<Double, OptionalValue<String>, OptionalValue<GiftCardDataResponse>, OptionalValue<CheckoutAward>, Any> { total, _, _, _ -> total })
          .shareLatest()
     val displaySummary: Observable<String> = orderSummary.map { it.toString() }

     val navigationSubject: BehaviorSubject<Any> = BehaviorSubject.create()

     val eligibleSlots: Observable<Any> = Observable
          .combineLatest(
               recommendationsObservable,
               selectedTimeSubject,
               BiFunction<Any, Any, Any> { recommendations, _ -> recommendations })

     val disposables = CompositeDisposable()
     // Being inside disposables, it is disposed with everything else. clear() elsewhere keeps it
     // reusable.
     val orderDisposables = CompositeDisposable().also { disposables.add(it) }

     ///endregion

     ///region Init

     init {
          disposables += locationSubject
               .subscribeOn(Schedulers.io())
               .map { it.id }
               .subscribe({ stockSubject.onNext(it) }, { onFatalError(it) })

          // The menu is reloaded only when the location id changes, not on every location
          // emission.
          disposables += locationSubject
               .distinctUntilChanged { location -> location.id }
               .switchMapSingle { location -> fetchMenu(location) }
               .subscribe({ menuSubject.onNext(it) }, { onFatalError(it) })

          // Restarts the order-update stream on every location or scenario change, but only after
          // the session has started.
          disposables += initSignal
               .andThen(Observable.combineLatest(
                    locationSubject,
                    scenarioSubject,
                    BiFunction<Location, OrderOption, Pair<Location, OrderOption>> { location, scenario -> location to scenario }))
               .switchMapCompletable { observeOrderUpdates() }
               .subscribeSafely()

          // skip(1) ignores the default empty list, so only real gift-card list changes trigger a
          // refresh.
          disposables += giftCardsSubject
               .skip(1)
               .subscribe({
                    orderDisposables += refreshOrder().subscribe({ }, { })
               }, { })

          disposables += recommendationsObservable
               .subscribe({ loadStateSubject.onNext(ChangeStatus.IDLE) }, { })

          disposables += initSignal
               .andThen(slotSubject)
               .distinctUntilChanged()
               .subscribe({ loadStateSubject.onNext(ChangeStatus.IDLE) }, { })

          disposables += initSignal
               .andThen(scenarioSubject)
               .flatMapCompletable { Completable.complete() }
               .subscribeSafely()

          disposables += deliveryTimes
               .subscribe({ navigationSubject.onNext(it) }, { })

          disposables += cart.items
               .subscribe({ itemCount.onNext(it.sumOf { item -> item.quantity }) }, Functions.emptyConsumer())

          // true when gift cards are enabled and none is applied yet
          val settings = configDataManager.getTenantSettings()
          // Evaluated once at construction. Later changes to settings or the applied card are not
          // reflected.
          val applyGiftCard = if ((settings?.giftCardsEnabled ?: false) && configDataManager.getGiftCardProvider() != null) {
               giftCardSubject.value?.value == null
          }
          else {
               false
          }
          disposables += initSignal
               .andThen(Single.just(applyGiftCard))
               .map { it }
               .flatMapObservable { Observable.just(it) }
               .takeUntil { it }
               .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
     }

     ///endregion

     ///region Update State

     fun applyGiftCard(cardNumber: String?, showLoading: Boolean): Completable {
          val location = locationSubject.value
               ?: return Completable.error(IllegalArgumentException("Location not set"))
          val locationId = location.id
          val provider = configDataManager.getGiftCardProvider()
               ?: return Completable.error(IllegalArgumentException("GiftCards are not enabled or misconfigured"))
          // A number equal to the applied one is a no-op. This includes null when no card is
          // applied, so that case never reaches the blank check below.
          if (giftCardSubject.value?.value?.giftCardNumber == cardNumber) {
               return Completable.complete()
          }
          if (cardNumber == null || cardNumber.isBlank()) {
               giftCardSubject.onNext(OptionalValue(null))
               return Completable.complete()
          }
          val loading = if (showLoading) loadingManager.createDialog(R.string.progress_marketing) else null
          return sdkHelper.fetchGiftCard(cardNumber, provider, locationId, loading)
               .flatMapCompletable { response ->
                    giftCardSubject.onNext(OptionalValue(response))
                    Completable.complete()
               }
               .onErrorResumeNext { error ->
                    giftCardSubject.onNext(OptionalValue(null))
                    Completable.error(error)
               }
     }

     @Synchronized
     fun async(item: OrderV4Item) {
          val items = cart.items.value ?: emptyList()
          // Items are read before the add so a failed refresh can restore the cart. Any cart
          // change drops the selected award.
          if (cart.add(item, 0)) {
               toggleAward(null)
               orderDisposables += refreshOrder()
                    .subscribe({ }, { cart.items.onNext(items) })
          }
     }

     // The field is matched by equality and replaced at the same index with a trimmed value, so
     // order is kept. Unknown fields are ignored.
     fun updateCustomField(field: CustomField, value: String) = synchronized(customFieldsSubject) {
          val fields = customFieldsSubject.value ?: emptyList()
          val index = fields.indexOfFirst { it == field }
          if (index != -1) {
               val mutableList = fields.toMutableList()
               mutableList.removeAt(index)
               mutableList.add(index, CustomField(field.id, field.label, value.trim()))
               customFieldsSubject.onNext(mutableList)
          }
     }

     fun findRecommendedProduct(recommendation: ProductRecommendation) = recommendationsObservable
          .take(1)
          .singleOrError()
          .map { OrderHelper.findRecommendedProduct(it as List<MenuPart>, recommendation) }

     fun validateCheckout(): Single<Any> {
          val scenario = scenarioSubject.value ?: return Single
               .error(IllegalArgumentException("Unspecified Order Scenario"))
          if (!canOrder()) {
               return Single.error(when (scenario) {
                    OrderOption.PREORDER -> JourneyError.PreOrderNoTimeSlotsError()
                    OrderOption.ORDER_TO_TABLE -> JourneyError.OTTLocationClosedError()
                    else -> JourneyError.GeneralError(resourceManager.getString(2131952372), null)
               })
          }

          // Emits only once location, selected time and slot have each emitted, then ends after
          // the first value.
          return Observable
               .combineLatest(
                    locationSubject,
                    cart.selectedTime,
                    slotSubject,
                    Function3<Location, Any, OptionalValue<TimeSlot>, Any> { location, _, _ -> location to scenario })
               .firstOrError()
     }

     // 0 for an empty or unset cart.
     fun maxItemPrepTime(): Int = cart.items.value
          ?.maxOfOrNull { OrderHelper.itemPrepTime(it) }
          ?: 0

     fun findMenuItem(item: OrderV4Item) = availableSlots
          .take(1)
          .singleOrError()
          .map { it }
          .flatMapMaybe { menu -> OrderHelper.findItem(menu, item) }

     ///endregion

     ///region Public Interface

     fun getLocation(): Location? = locationSubject.value

     fun getOrderOption() = scenarioSubject.value ?: OrderOption.PREORDER

     /** The order mode the session runs in now (PREORDER until one is set). */
     fun currentOrderMode(): OrderOption = getOrderOption()

     fun getProductQuantity(product: CustomisableProduct?): Int {
          if (product == null) {
               return 0
          }
          // Sums quantities across all cart lines for the product. An unset cart or null product
          // gives 0.
          return cart.items.value
               ?.filter { OrderHelper.isForProduct(it, product) }
               ?.sumOf { it.quantity }
               ?: 0
     }

     // switchMapSingle drops a pending refresh if the location changes first. An empty refresh
     // result becomes an error, which goes to onFatalError and is passed on.
     fun submitOrder(showLoading: Boolean): Completable = initSignal
          .andThen(locationSubject.map { it.id })
          .switchMapSingle { refreshOrder(showLoading = showLoading).toSingle() }
          .take(1)
          .singleOrError()
          .map { it }
          .doOnSuccess { loadStateSubject.onNext(ChangeStatus.IDLE) }
          .flatMap { Single.just(it) }
          .doOnError { onFatalError(it) }
          .ignoreElement()

     fun isCartEmpty() = cart.items.value.isNullOrEmpty()

     fun isOrderToTable() = table != null && getOrderOption() == OrderOption.ORDER_TO_TABLE

     // False when location, opening hours or tenant settings are missing, when the location is
     // closed, or when ASAP ordering is not enabled.
     fun isAsapAvailable(): Boolean {
          val location = getLocation() ?: return false
          val openingHours = location.openingHours ?: return false
          return if (openingHours.isOpen()) {
               val tenantSettings = configDataManager.getTenantSettings()
               tenantSettings?.asapOrderingEnabled == true
          }
          else {
               false
          }
     }

     // A PREORDER needs a real slot, and ASAP also needs isAsapAvailable. NONE or no slot blocks
     // ordering. ORDER_TO_TABLE needs the tenant setting and an open location.
     fun canOrder(): Boolean = when (scenarioSubject.value) {
          OrderOption.PREORDER -> {
               val slot = slotSubject.value?.value
               when {
                    slot == TimeSlot.ASAP -> isAsapAvailable()
                    slot != TimeSlot.NONE && slot != null -> true
                    else -> false
               }
          }
          OrderOption.ORDER_TO_TABLE -> {
               val settings = configDataManager.getTenantSettings()
               if (settings?.orderToTableEnabled == true
               ) {
                    getLocation()?.openingHours?.isOpen() == true
               }
               else {
                    false
               }
          }
          else -> false
     }

     // Needs slotSubject to have emitted, since it has no default. No refresh runs until a slot is
     // chosen. switchMapCompletable drops a refresh still running when inputs change.
     fun observeOrderUpdates(): Completable = Observable
          .combineLatest(
               locationSubject,
               scenarioSubject,
               slotSubject.map { it.value != null },
               slotsObservable,
               Function4<Location, OrderOption, Boolean, Any, Any> { location, scenario, _, _ -> location to scenario })
          .doOnNext { loadStateSubject.onNext(ChangeStatus.IDLE) }
          .switchMapCompletable {
               refreshOrder().ignoreElement().onErrorComplete()
          }

     // null clears any award. Passing the selected award again deselects it. A different award
     // replaces it.
     fun toggleAward(award: CheckoutAward?) {
          selectedProductSubject.apply {
               if (award != null && value?.value != award) {
                    onNext(OptionalValue(award))
               }
               else if (award == null && value?.value != null) {
                    onNext(OptionalValue(null))
               }
               else if (award != null && value?.value == award) {
                    onNext(OptionalValue(null))
               }
          }
     }

     fun onFatalError(e1: Throwable) {
          // This REST error code gets its own message. Every other error uses the general one.
          val message = if (e1 is RestError && e1.errorCode == "E-MEN-0208") {
               resourceManager.getString(2131952382)
          }
          else {
               resourceManager.getString(2131952369)
          }
          errorEvents.onNext(JourneyError.FatalError(message, e1))
     }

     fun selectSlot(slot: TimeSlot, force: Boolean = false) {
          // The old slot is kept so a failed refresh can restore it. Picking the current slot
          // again does nothing unless force is set.
          val previousSlot: TimeSlot? = slotSubject.value?.value
          if (previousSlot == slot && !force) {
               return
          }
          slotSubject.onNext(OptionalValue(slot))
          orderDisposables += refreshOrder()
               .subscribe({ }, { slotSubject.onNext(OptionalValue(previousSlot)) })
     }

     @Synchronized
     fun replaceItem(item: OrderV4Item, newItem: OrderV4Item) {
          val items = cart.items.value ?: emptyList()
          // Same rollback as async: the snapshot taken before the replace is restored if the
          // refresh fails.
          if (cart.replace(item, newItem)) {
               toggleAward(null)
               orderDisposables += refreshOrder()
                    .subscribe({ }, { cart.items.onNext(items) })
          }
     }

     /** Takes the basket line [item] out of the basket, with the same rollback as [replaceItem]. */
     @Synchronized
     fun removeItem(item: OrderV4Item) {
          val items = cart.items.value ?: emptyList()
          if (cart.removeAll { cart.isLine(it, item) }) {
               toggleAward(null)
               orderDisposables += refreshOrder()
                    .subscribe({ }, { cart.items.onNext(items) })
          }
     }

     /** Puts [item] in the basket (the product dialog's name for [async]). */
     fun addItem(item: OrderV4Item) = async(item)

     // Never completes, so the session lasts until disposed. Subscribing completes initSignal,
     // which releases every initSignal.andThen chain. A CompletableSubject stays completed, so
     // later sessions do not gate again.
     fun session(): Completable =
          Completable.never()
               .doOnSubscribe { initSignal.onComplete() }
               .doOnDispose {

                    // end timer
                    sessionTimer?.dispose()

                    // cancel orderItems
                    orderDisposables.clear()

                    // reset
                    couponSubject.onNext(OptionalValue(null))
                    giftCardSubject.onNext(OptionalValue(null))
                    selectedProductSubject.onNext(OptionalValue(null))
                    customFieldsSubject.onNext(emptyList())
               }
               .doOnSubscribe { sessionStartTime?.let { startSessionTimer(it) } }

     // Clears orderDisposables when called, not when subscribed. Callers that add the result to
     // orderDisposables therefore cancel any earlier refresh and keep only the newest one.
     fun refreshOrder(notifyError: Boolean = false, fatalOnError: Boolean = false, showLoading: Boolean = true): Maybe<Any> {
          orderDisposables.clear()
          return itemCount
               .take(1)
               .firstElement()
               .flatMap { _ -> calculateOrder() }
               .flatMap { result -> Maybe.just<Any>(result to showLoading) }
               .doOnSuccess { navigationSubject.onNext(it) }
               .doOnSuccess { itemCount.onNext(cart.items.value?.sumOf { it.quantity } ?: 0) }
               .doOnError { error ->
                    if (notifyError || fatalOnError) {
                         onFatalError(error)
                    }
               }
               .doOnSubscribe { loadStateSubject.onNext(ChangeStatus.IDLE) }
     }

     // The session lasts 1800000 ms (30 min) from startTime and is checked every 15000 ms. Expiry
     // can be reported up to 15 s late. For example, a start 29 min ago leaves 60000 ms, and the
     // error fires on the fourth tick. A session that has already expired reports at once and
     // starts no timer.
     fun startSessionTimer(startTime: Long) {
          sessionStartTime = startTime

          // ensure ordering session hasn't already expired
          if (1800000L - (System.currentTimeMillis() - startTime) > 0L) {

               // start timer
               val disposable = Observable.interval(15000L, 15000L, TimeUnit.MILLISECONDS)
                    .map { 1800000L - (System.currentTimeMillis() - startTime) }
                    .takeUntil { timeLeft -> timeLeft <= 0L }
                    .ignoreElements()
                    .subscribe { errorEvents.onNext(JourneyError.OrderingSessionExpiredError()) }

               // dispose previous timer
               sessionTimer?.dispose()
               sessionTimer = disposable
               disposables += disposable
               return
          }
          errorEvents.onNext(JourneyError.OrderingSessionExpiredError())
     }

     // True only for ASAP orders whose product takes longer than any item already in the cart.
     // With an empty cart the maximum is 0, so any positive prep time counts.
     fun requiresLongerPrepTime(product: CustomisableProduct): Boolean {
          OrderHelper.productPrepTime(product).run {
               if (this > 0 &&
                    slotSubject.value?.value == TimeSlot.ASAP
                    && this > maxItemPrepTime()
               ) {
                    return true
               }
          }
          return false
     }

     ///endregion

     ///region Journey errors and scenario

     /** The journey steps' name for [errorEvents]. */
     val journeyErrors: PublishSubject<JourneyError> get() = errorEvents

     // A journey error is passed on as it is; anything else becomes a FatalError (onFatalError).
     fun handleError(error: Throwable) {
          if (error is JourneyError) {
               errorEvents.onNext(error)
          }
          else {
               onFatalError(error)
          }
     }

     /** The checkout steps' name for [handleError]. */
     fun emitError(error: Throwable) = handleError(error)

     /** A failed first load of the journey ends it the way [handleError] does. */
     fun onLoadFailed(error: Throwable) = handleError(error)

     /** The ordering mode the journey runs in; the activity sets it and applies each one. */
     val orderMode: BehaviorSubject<OrderOption> get() = scenarioSubject

     /** The saved state's name for [scenarioSubject]. */
     val selectedOrderOption: BehaviorSubject<OrderOption> get() = scenarioSubject

     fun currentScenario(): BehaviorSubject<OrderOption> = scenarioSubject

     fun scenario(): OrderOption = getOrderOption()

     fun getScenario(): OrderOption = getOrderOption()

     /** Whether the tenant takes orders at all (its orderingEnabled setting). */
     fun isOrderingAvailable(): Boolean = configDataManager.getTenantSettings()?.orderingEnabled == true

     ///endregion

     ///region Location and session

     // Completes once the journey's location has arrived; loads wait for it.
     val locationLoaded: CompletableSubject = CompletableSubject.create()

     /** The restore code's name for [locationSubject]. */
     val locationDetails: BehaviorSubject<Location> get() = locationSubject

     /** Where a refreshed location is pushed. */
     val locationUpdates: BehaviorSubject<Location> get() = locationSubject

     // Held with the other subscriptions, so it goes when they go; cleared on its own when the
     // location is refreshed.
     val locationDisposables = CompositeDisposable().also { disposables.add(it) }

     /** The screens' name for [disposables]: cleared (not disposed) when the screen goes. */
     val subscriptions: CompositeDisposable get() = disposables

     fun currentLocation(): Location? = getLocation()

     fun selectedLocation(): Location? = getLocation()

     // The location is open now (missing opening hours count as closed).
     fun isOpenForOrdering(): Boolean = getLocation()?.openingHours?.isOpen() == true

     fun onLocationLoaded(location: Location) {
          locationSubject.onNext(location)
          locationLoaded.onComplete()
     }

     fun onLocationFailed(error: Throwable) = handleError(error)

     // Starts the 30-minute ordering session from startedAt: a first start passes the current
     // time, a restore the saved one, so recreation does not extend the session.
     fun startSession(startedAt: Long) {
          sessionStartTime = startedAt
          disposables += session().subscribe()
     }

     // Once the location is there: a pre-order loads the location's time slots, other modes have
     // none to load and start with no slot chosen.
     fun applyMode(mode: OrderOption): Completable = locationLoaded
          .andThen(Completable.defer {
               if (mode == OrderOption.PREORDER) refreshTimeSlots(true)
               // No slot to choose: the selection is "none", so the streams waiting on a slot go on.
               else Completable.fromAction { if (slotSubject.value == null) slotSubject.onNext(OptionalValue(null)) }
          })

     // Once the location is there, a basket that already holds lines (a restored one) is
     // calculated again.
     fun loadData(): Completable = locationLoaded
          .andThen(Completable.defer {
               if (isCartEmpty()) Completable.complete() else refreshOrder(notifyError = true).ignoreElement()
          })

     ///endregion

     ///region Table and destination

     /** Where a delivered order goes, or empty. */
     val deliveryLocation: BehaviorSubject<OptionalValue<String>> = BehaviorSubject.createDefault(OptionalValue(null))

     /** The open order a send-to-table basket is added to, or null. */
     var orderId: String? = null

     /** The table the order goes to, or null when not ordering to a table. */
     val tableNumber: String? get() = table

     /** The order request's name for [tableNumber]. */
     val tableName: String? get() = table

     fun isOrderAtTable(): Boolean = isOrderToTable()

     /** The order request builder's name for [tableId]: the destination it tries first. */
     val primaryValue: BehaviorSubject<OptionalValue<String>> get() = tableId

     /** The order request builder's name for [deliveryLocation]: the destination used when there is no table. */
     val secondaryValue: BehaviorSubject<OptionalValue<String>> get() = deliveryLocation

     ///endregion

     ///region Basket

     /** The checkout's and the journey steps' name for [cart]. */
     val basket: Cart get() = cart

     /** The menu screen's name for [cart]. */
     val basketItems: Cart get() = cart

     /** The saved state's name for [cart]. */
     val basketManager: Cart get() = cart

     // Each change of the basket lines: screens that show quantities on the menu rebuild on it.
     val menuUpdates: Observable<List<OrderV4Item>> get() = cart.items

     /** How many menu loads the journey has started (the menu steps count them). */
     val pendingRequests: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

     /** How far the check of the basket against a reloaded menu has got. */
     val basketValidationState: BehaviorSubject<BasketValidationState> = BehaviorSubject.createDefault(BasketValidationState.IDLE)

     /** The search screen's name for [getProductQuantity]. */
     fun getBasketQuantity(product: CustomisableProduct?): Int = getProductQuantity(product)

     // True when adding the product needs the guest to confirm a longer preparation time first
     // (see requiresLongerPrepTime); such products open their details instead of being added at
     // once.
     fun canAddProduct(product: CustomisableProduct): Boolean = requiresLongerPrepTime(product)

     /** Recalculates the basket after a change; a failure is reported as a journey error. */
     fun refreshBasket(): Maybe<Any> = refreshOrder(notifyError = true)

     ///endregion

     ///region Basket calculation

     /** The last basket calculation from the server. */
     val order: BehaviorSubject<OrderV4> = BehaviorSubject.create()

     // The last calculation and what it was made for, reused for five minutes while the basket
     // and the slot stay the same (OrderFetcher kind 0).
     var lastOrderSnapshot: PreOrderSnapshot? = null

     /** The basket calculation's name for [lastOrderSnapshot]. */
     val journeyState: PreOrderSnapshot? get() = lastOrderSnapshot

     /**
      * The server's calculation of the basket as it stands: the location's lines and slot
      * (PreOrderBasketBuilder) priced by OrderFetcher kind 0, which reuses a calculation of the
      * same lines and slot for five minutes; the result is pushed to [order] and its total to
      * [totalSubject]. Empty while the location is not known.
      */
     @Suppress("UNCHECKED_CAST")
     fun calculateOrder(): Maybe<Any> = Maybe.defer {
          val location = getLocation() ?: return@defer Maybe.empty<Any>()
          val basket = PreOrderBasketBuilder(this, getOrderOption())
               .invoke(location, cart.current, slotSubject.value ?: OptionalValue<TimeSlot>(null)) as PreOrderBasket
          (OrderFetcher(this, true, 0).invoke(basket) as Maybe<OrderV4>)
               .doOnSuccess {
                    order.onNext(it)
                    // The basket's total as calculated (0 without totals) is what the checkout shows.
                    totalSubject.onNext(it.totals?.total ?: 0.0)
               }
               .map<Any> { it }
     }

     // null drops the cached calculation, so the next update asks the server again.
     fun setOrder(order: OrderV4?) {
          lastOrderSnapshot = null
          if (order != null) {
               this.order.onNext(order)
          }
     }

     fun updateOrder(notifyError: Boolean, fatalOnError: Boolean = false): Maybe<Any> =
          refreshOrder(notifyError = notifyError, fatalOnError = fatalOnError)

     /**
      * The guest opened the checkout (a time and the location known): the basket is refreshed for
      * it (see [updateOrder]); a failure goes to the journey's errors.
      */
     fun onUserClickedCheckout() {
          orderDisposables += updateOrder(notifyError = true).subscribe({ }, { })
     }

     // The server said the order changed under us: drop the cached calculation and ask again.
     fun reloadOrder(showLoading: Boolean): Completable {
          lastOrderSnapshot = null
          return refreshOrder(showLoading = showLoading).ignoreElement()
     }

     ///endregion

     ///region Time slots

     /** The time slots the location offers for this journey (empty until loaded). */
     val timeSlots: BehaviorSubject<List<TimeSlot>> get() = selectedItemsSubject

     // deliveryTimes and the basket's selected time follow the chosen slot (empty until one is
     // chosen).
     init {
          disposables += slotSubject.subscribe({ deliveryTimes.onNext(it); cart.selectedTime.onNext(it) }, { })
     }

     /** The restore code's name for [timeSlots]. */
     val timeSlotOptions: BehaviorSubject<List<TimeSlot>> get() = timeSlots

     /** The journey steps' name for [slotSubject]: the chosen slot. */
     val selectedTimeSlot: BehaviorSubject<OptionalValue<TimeSlot>> get() = slotSubject

     fun setSlot(slot: TimeSlot, force: Boolean) = selectSlot(slot, force)

     // Loads the location's slots from the backend (OrderFetcher kind 1; a failure gives none),
     // turns them into the picker's slots (TimeSlotsStep: NOW first while open, DEFAULT
     // when none qualify), publishes them and picks the first when nothing is chosen yet
     // (DefaultSlotSelection).
     @Suppress("UNCHECKED_CAST")
     fun refreshTimeSlots(showLoading: Boolean): Completable {
          val location = getLocation()
               ?: return Completable.error(IllegalArgumentException("Location not set"))
          return (OrderFetcher(this, showLoading, 1).invoke(location.id) as Single<List<TimeSlotModel>>)
               .map { models -> TimeSlotsStep(this).invoke(models) as List<TimeSlot> }
               .doOnSuccess { slots ->
                    timeSlots.onNext(slots)
                    DefaultSlotSelection(this).invoke(slots)
               }
               .ignoreElement()
     }

     ///endregion

     ///region Coupon, tip and notes

     // Applies a coupon code to the basket: the code travels with the basket calculation, so the
     // basket is calculated again. A blank code removes the coupon; the same code again does
     // nothing. When the calculation fails the previous coupon is put back and the error passed
     // on.
     fun applyCoupon(code: String?, showLoading: Boolean): Completable {
          val previous = couponSubject.value?.value
          val next = code?.trim()?.takeIf { it.isNotEmpty() }
          if (next == previous) {
               return Completable.complete()
          }
          couponSubject.onNext(OptionalValue(next))
          lastOrderSnapshot = null
          return refreshOrder(showLoading = showLoading)
               .ignoreElement()
               .doOnError { couponSubject.onNext(OptionalValue(previous)) }
     }

     /** The tip the guest chose at checkout, or empty for none. */
     val selectedTip: BehaviorSubject<OptionalValue<Tip>> = BehaviorSubject.createDefault(OptionalValue(null))

     /** The location's order notes for the current mode, with what the guest wrote into them. */
     val orderNotes: BehaviorSubject<List<OrderNote>> = BehaviorSubject.createDefault(emptyList())

     /** The order request builder's name for [orderNotes]. */
     val noteEntries: BehaviorSubject<List<OrderNote>> get() = orderNotes

     // The location's order notes for the mode, still unwritten, each time the location or the
     // mode changes. A note whose channels are missing counts as shown in the app.
     init {
          disposables += Observable
               .combineLatest(
                    locationSubject,
                    scenarioSubject,
                    BiFunction<Location, OrderOption, List<OrderNote>> { location, scenario ->
                         location.orderingProperties?.extendedFields?.get(scenario)?.notes
                              ?.filter { it.channels?.enabled ?: true }
                              ?.map { OrderNote(it.title, it.description, null) }
                              ?: emptyList()
                    })
               .subscribe({ orderNotes.onNext(it) }, { onFatalError(it) })
     }

     /** The nonce sent with the order request, so a repeated request is not placed twice. */
     val config: UuidNonceProvider = UuidNonceProvider()

     /** Gift card numbers the checkout offers (cards that still had a balance). */
     val giftCardSuggestions: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())

     ///endregion

     ///region Java callers

     /** The lambda groups' name for [itemCount] (the number of items in the basket). */
     @JvmField val itemCountSubject: BehaviorSubject<Int> = itemCount

     /** Selects the award the order uses, or none for null (unlike [toggleAward], never deselects). */
     fun setSelectedProduct(award: CheckoutAward?) {
          selectedProductSubject.onNext(OptionalValue(award))
     }

     ///endregion

     ///region Menu filters

     /** The allergen and tag filters the guest picked for the menu. */
     val selectedFilters: BehaviorSubject<List<MenuFilter>> = BehaviorSubject.createDefault(emptyList())

     /** The filter screen's name for [selectedFilters]. */
     val filters: BehaviorSubject<List<MenuFilter>> get() = selectedFilters

     ///endregion

     ///region Checkout screen

     /** The last basket problem the server reported (calculation failed, lines dropped), replayed to a new checkout screen. */
     val basketErrors: BehaviorSubject<Throwable> = BehaviorSubject.create()

     init {
          disposables += errorEvents
               .filter { it is JourneyError.BasketCalculationError || it is JourneyError.BasketInvalidatedError }
               .subscribe({ basketErrors.onNext(it) }, { })
     }

     /** The checkout's name for [basketErrors]. */
     val basketError: Observable<Throwable?> get() = basketErrors.map { it }

     /** The checkout's error banner follows the same basket problems as [basketError]. */
     val basketErrorState: Observable<Throwable?> get() = basketError

     /** What the checkout confirms or blocks paying with: the amount left to pay. */
     val checkoutResult: Observable<Double> get() = total

     /** Where the basket calculation has got (the checkout's loading state). */
     val basketState: Observable<ChangeStatus> get() = loadState

     /** The location's order notes for the checkout screen, one by one. */
     val orderNoteState: Observable<CheckoutOrderNote> get() = orderNotes
          .flatMapIterable { it }
          .map { CheckoutOrderNote(it.title, it.description, it.content) }

     /** The checkout's name for [orderNoteState]. */
     val orderNote: Observable<CheckoutOrderNote> get() = orderNoteState

     /** The payment option the guest picked at checkout, empty for none. */
     val selectedPaymentOption: BehaviorSubject<OptionalValue<PaymentOption>> = BehaviorSubject.createDefault(OptionalValue(null))

     // Emits only on a real change, like the other selections.
     fun selectPaymentOption(selection: PaymentOption?) {
          if (selectedPaymentOption.value?.value != selection) {
               selectedPaymentOption.onNext(OptionalValue(selection))
          }
     }

     /** The checkout's name for [order]: the last basket calculation. */
     val orderState: Observable<OrderV4> get() = order

     // The send-to-table basket (SimpleBasketPresenter) reads these.

     /** The send-to-table basket's name for [orderNotes]. */
     val orderStateSubject: BehaviorSubject<List<OrderNote>> get() = orderNotes

     /** The send-to-table basket's first load: the basket it shows is calculated again. */
     fun prepareCheckout(): Completable = reloadOrder(false)

     /**
      * The send-to-table basket's order: the basket's lines and notes (for the location and slot,
      * PreOrderBasketBuilder) are added to the table's open order [orderId], which is then loaded
      * again with them (OrderActionHandler). Fails without an open order or a location.
      */
     @Suppress("UNCHECKED_CAST")
     val orderResult: Single<OrderV4> get() = Single.defer {
          val id = orderId
          val location = getLocation()
          if (id == null || location == null) {
               Single.error<OrderV4>(IllegalStateException("No open order to send the basket to"))
          } else {
               val basket = PreOrderBasketBuilder(this, getOrderOption())
                    .invoke(location, cart.current, slotSubject.value ?: OptionalValue<TimeSlot>(null)) as PreOrderBasket
               OrderActionHandler(this, id, 1).invoke(basket) as Single<OrderV4>
          }
     }

     /**
      * After the send-to-table basket's lines went to the open order: the journey is ready for the
      * next round at table [tableNumber], with an empty basket.
      */
     fun prepareOrder(tableNumber: String): Single<String> = Single.fromCallable {
          cart.clear()
          tableId.onNext(OptionalValue(tableNumber))
          tableNumber
     }

     /** The checkout's first load: waits for the location and calculates a restored basket. */
     fun load(): Completable = loadData()

     /** The checkout's name for [validateCheckout]. */
     fun validate(): Single<Any> = validateCheckout()

     /** True when the product already has a line in the basket. */
     fun isSelected(product: CustomisableProduct): Boolean = getProductQuantity(product) > 0

     ///endregion


     ///region Recommendations

     /**
      * The recommendations to offer after an add ([app.preorder.ItemState]); a shown one comes
      * back with its hidden flag set (RecommendationShownStep). It is the journey's
      * [navigationSubject], so the menu screens filter it for recommendations.
      */
     val recommendationSubject: BehaviorSubject<Any> get() = navigationSubject

     /** Offers [state], or with null drops the recommendation waiting to be offered. */
     fun updateRecommendation(state: app.preorder.ItemState?) {
          navigationSubject.onNext(state ?: Unit)
     }

     ///endregion

     ///region Menu

     /**
      * The location's menu from the backend, for the current mode (ordering at a table asks for
      * the TABLE menu) as of now.
      */
     fun fetchMenu(location: Location): Single<Any> = sdkHelper.apiClient.create(MenuApi::class.java)
          .getMenu(
               configDataManager.tenantId(),
               location.id,
               if (isOrderToTable()) OrderOption.TABLE else getOrderOption(),
               Date(),
               null)
          .subscribeOn(Schedulers.io())
          .map<Any> { it }

     /**
      * The menu as the screens show it: sorted categories with their resolved products
      * (MenuCategoriesBuilder), rebuilt whenever a menu arrives.
      */
     val menuCategories: BehaviorSubject<List<MenuPart>> = BehaviorSubject.create()

     /**
      * The menu's category groups in display order (MenuGroupsStep: the menu's groups
      * holding a non-empty category, or one unnamed group of every category when groups are off).
      */
     val categoryGroups: BehaviorSubject<List<MenuCategoryGroup>> = BehaviorSubject.create()

     init {
          @Suppress("UNCHECKED_CAST")
          disposables += menuSubject
               .ofType(MenuV4::class.java)
               .map { menu ->
                    val parts = MenuCategoriesBuilder(this).invoke(menu) as List<MenuPart>
                    val groups = MenuGroupsStep(this).invoke(parts to menu) as Map<String, ProductCategory>
                    parts to groups.map { (id, group) ->
                         MenuCategoryGroup(id, group.title, group.categoryIds, group.sort, group.imageUrl, group.showLarge, group.visible)
                    }
               }
               .subscribe({ (parts, groups) ->
                    menuCategories.onNext(parts)
                    categoryGroups.onNext(groups)
                    // The built menu is what the recommendations, slots and summary streams read.
                    deliveryTimeSubject.onNext(parts)
                    validateBasket(parts)
               }, { onFatalError(it) })
     }

     /**
      * Checks the basket against a newly built menu: lines whose product the menu no longer offers
      * are dropped, reported as BasketInvalidatedError, and the basket is calculated again; an
      * empty or unchanged basket ends as RESULT_NO_CHANGES.
      */
     fun validateBasket(parts: List<MenuPart>) {
          basketValidationState.onNext(BasketValidationState.IN_PROGRESS)
          val products = parts.flatMap { it.products }
          val current = cart.items.value
          if (!current.isNullOrEmpty()) {
               val valid = current.filter { item -> BasketItems.findMenuProduct(products, item) != null }
               if (valid.size != current.size) {
                    cart.items.onNext(valid)
                    errorEvents.onNext(JourneyError.BasketInvalidatedError())
                    setOrder(null)
                    disposables += updateOrder(false, false).subscribe(
                         { basketValidationState.onNext(BasketValidationState.RESULT_CHANGED) },
                         { basketValidationState.onNext(BasketValidationState.RESULT_ERROR) },
                         { basketValidationState.onNext(BasketValidationState.RESULT_CHANGED) })
                    return
               }
          }
          basketValidationState.onNext(BasketValidationState.RESULT_NO_CHANGES)
     }

     /**
      * The menu as the search screen goes through it: each category group with the menu parts
      * (categories) it lists, in the groups' order; groups holding no part are left out.
      */
     val menu: Observable<List<HierarchicalMenuPart>> get() = Observable.combineLatest(
          categoryGroups,
          menuCategories,
          BiFunction<List<MenuCategoryGroup>, List<MenuPart>, List<HierarchicalMenuPart>> { groups, parts ->
               groups.map { group -> HierarchicalMenuPart(group, parts.filter { group.categoryIds.contains(it.category.id) }) }
                    .filter { it.menuParts.isNotEmpty() }
          })

     /**
      * The basket's changes as the search screen follows them: whether it holds anything, with its
      * lines.
      */
     val events: Observable<Pair<Boolean, List<OrderV4Item>>> get() = cart.items.map { it.isNotEmpty() to it }

     ///endregion

}
