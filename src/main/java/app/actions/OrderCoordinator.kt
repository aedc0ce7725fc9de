/*
 * Turns home module items into tap actions and runs the check-in, check-out, table-order,
 * pre-order and marketing opt-in flows over the injected repositories, navigator, preferences and
 * config. Flows started here subscribe and add their disposable to the shared composite, so
 * disposing it cancels pending work; fetchOrder and checkOut instead return streams for the caller
 * to subscribe. Table and pre-order entry points check a config flag and sign-in first, reuse an
 * order already stored in preferences, and only otherwise fetch check-ins through
 * fetchOrderObservable.
 */
package app.actions

import app.basket2.OrderingUIFocusAction as ScreenFragment
import app.disposal.SequenceCallback
import app.locations2.ActionHandler
import app.buttons.ButtonType
import app.rx.subscribeSafely
import app.signin.MarketingWidgetClickLog
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.checkin.CheckOutRequest
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.view.ModuleItem
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Several parameter names don't match their types: stringProvider is a DialogFactory,
 * cartRepository a PermissionRequester and checkInRepository an EventBus, so go by the type.
 */
class OrderCoordinator(
    val context: android.content.Context,
    val disposables: io.reactivex.disposables.CompositeDisposable,
    val orderApi: app.storage.AppRepository,
    val navigator: navigation.AppNavigator,
    val stringProvider: app.analytics.DialogFactory,
    val session: app.storage.PepperPreferences,
    val analytics: dagger.Lazy<app.checkin.UrlPlaceholderResolver>,
    val orderRepository: app.checkin.CheckInRepository,
    val resources: app.analytics.ResourceManager,
    val featureFlags: app.analytics.ConfigDataManager,
    val cartRepository: app.checkin.PermissionRequester,
    val checkInRepository: org.greenrobot.eventbus.EventBus
    ) {
    // The same injected pieces under the names the home actions (HomeAction, BookingAction,
    // ActionHandler) read them by.
    val permissionService: app.checkin.PermissionRequester get() = cartRepository
    val configManager: app.analytics.ConfigDataManager get() = featureFlags
    val repo: app.storage.AppRepository get() = orderApi
    val urlResolver: dagger.Lazy<app.checkin.UrlPlaceholderResolver> get() = analytics
    val appContext: android.content.Context get() = context
    val dialogHost: app.analytics.DialogFactory get() = stringProvider

    /**
     * A module item that points at one venue: its details when [location] is known, otherwise the
     * venue picker to choose one.
     */
    fun selectLocation(location: Location?) {
        if (location != null) {
            navigator.openLocationDetails(location.id)
        } else {
            navigator.openLocationPicker(emptyArray())
        }
    }

    /**
     * Logs the tap, then sends a user update that sets marketing consent to true behind a loading
     * message; success goes to MultiTapData 22 and errors to 23, and the subscription joins the
     * shared disposables.
     */
    fun onMarketingOptIn() {
        app.analytics.AnalyticsTracker.logEvent("Marketing_Dialog_Positive_Button_Tapped")
        val request = UpdateUserDetailsRequest(hasAgreedToReceiveMarketing = true)
        val message = stringProvider.loading(2131952834)
        val disposable = orderApi.updateUserDetails(request, message).subscribeSafely(
            MultiTapData(this, 22),
            MultiTapData(this, 23),
        )
        disposables += disposable
    }

    /**
     * With a venue, checks in there directly; without one, checks in by button type and also hands
     * any error to MultiTapData 12, which observes it without swallowing it, so the caller still
     * receives the error.
     */
    fun fetchOrder(buttonType: ButtonType, location: Location?): Single<*> {
        if (location != null) {
            return orderRepository.checkInForLocation(location)
        }
        val single = orderRepository.checkInForType(buttonType)
        return single.doOnError(MultiTapData(this, 12))
    }

    fun checkOut(checkIn: CheckIn): Completable {
        // An open tab, marked by a "current_tab" key in preferences, blocks check-out: the user
        // sees a message, and the returned Completable fails at once without sending any request.
        if (session.preferences.contains("current_tab")) {
            navigator.showMessage(
                resources.getString(app.checkin.R.string.unable_to_check_out_title),
                resources.getString(app.checkin.R.string.unable_to_check_out_message),
            )
            return Completable.error(RuntimeException("User has open tab"))
        }
        val message = orderRepository.dialogFactory.loading(2131952837)
        val repository = orderRepository.appRepository
        val request = repository.apiClient.create(api.CheckInApi::class.java)
            .checkOut(checkIn.id, CheckOutRequest())
        // The request runs on the IO scheduler and reports on the main thread; failures are
        // replaced by whatever CheckOutErrorHandler returns, and a successful check-out runs
        // RepositoryCallback on the repository.
        val checkOutFlow = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { error: Throwable -> app.checkin.CheckOutErrorHandler(10).invoke(error) as Completable }
            .doOnComplete(app.storage.RepositoryCallback(repository, 1))
        // LoadingStart and LoadingEnd share this flag for the one loading message; doFinally runs
        // on completion, error and disposal, so the end step is reached however the flow stops.
        val inProgress = AtomicBoolean(false)
        val completable = checkOutFlow
            .doOnSubscribe(app.loading.LoadingStart(inProgress, message, 1))
            .doFinally(app.loading.LoadingEnd(inProgress, message, 1))
            .compose(repository.loadingTransformer)
            .doOnComplete(app.common.CommonCallback(24))
        // Nothing is sent until the caller subscribes; MultiTapData 4 sees errors, which still
        // reach the subscriber.
        return completable.doOnError(MultiTapData(this, 4))
    }

    /**
     * Maps the item type through ButtonTypeSwitchMap to a branch number (-1 when the type is null)
     * and returns the action to run on tap, or null when the type is unknown or the URL it needs
     * is blank.
     */
    fun createItemAction(item: ModuleItem): (() -> Any?)? {
        val properties = item.properties
        // Branch numbers are the positions from ButtonTypeSwitchMap, not enum ordinals
        val typeIndex = item.type?.let { ButtonTypeSwitchMap.buttonType[it.ordinal] } ?: -1
        return when (typeIndex) {
            // Module items dispatch again on their action's module name; only this branch pairs
            // the action with a MarketingWidgetClickLog, and when no action resolves nothing is
            // returned, so nothing is logged.
            2 -> {
                val moduleIndex = item.action?.let { ButtonTypeSwitchMap.moduleName[it.ordinal] } ?: -1
                val action: (() -> Any?)? = when (moduleIndex) {
                    1 -> ModuleItemAction(this, item, 4)
                    // The fallback is used only alongside the URL action; a blank URL gives null
                    // rather than the fallback alone.
                    2 -> {
                        val url = properties?.url
                        val urlAction = if (!url.isNullOrBlank()) BookingAction(this, url, 2) else null
                        val fallback = ModuleItemAction(item, this, 5)
                        if (urlAction != null) SequenceCallback(urlAction, fallback, 0) else null
                    }
                    3 -> {
                        val deepLink = properties?.deepLink
                        if (!deepLink.isNullOrBlank()) BookingAction(this, deepLink, 3) else HomeAction(this, 0)
                    }
                    4 -> HomeAction(this, 1)
                    5 -> HomeAction(this, 9)
                    6 -> HomeAction(this, 5)
                    7 -> HomeAction(this, 10)
                    8 -> HomeAction(this, 0)
                    9 -> CheckInAction(this, null, 2)
                    10 -> ModuleItemAction(this, item, 2)
                    11 -> CheckInAction(this, null, 1)
                    12 -> CheckInAction(this, null, 0)
                    13 -> HomeAction(this, 7)
                    14 -> HomeAction(this, 3)
                    15 -> ModuleItemAction(item, this, 1)
                    16 -> HomeAction(this, 2)
                    else -> null
                }
                val tracker = MarketingWidgetClickLog(item)
                if (action != null) SequenceCallback(action, tracker, 0) else null
            }
            // The check-in variants sit at different numbers here than in the module branch: type
            // 3 matches module 9, type 4 matches module 12, and type 5 matches module 11.
            3 -> CheckInAction(this, null, 2)
            4 -> CheckInAction(this, null, 0)
            5 -> CheckInAction(this, null, 1)
            // Types 6 and 7 need a URL; a blank or missing one gives null, so the item gets no
            // action.
            6 -> {
                val url = properties?.url
                if (!url.isNullOrBlank()) BookingAction(this, url, 1) else null
            }
            7 -> {
                val url = properties?.url
                if (!url.isNullOrBlank()) BookingAction(this, url, 0) else null
            }
            8 -> HomeAction(this, 13)
            9 -> HomeAction(this, 1)
            10 -> HomeAction(this, 5)
            11 -> ModuleItemAction(this, item, 2)
            12 -> HomeAction(this, 7)
            13 -> {
                val url = properties?.url
                val urlAction = if (!url.isNullOrBlank()) BookingAction(this, url, 2) else null
                val fallback = ModuleItemAction(item, this, 0)
                if (urlAction != null) SequenceCallback(urlAction, fallback, 0) else null
            }
            14 -> HomeAction(this, 3)
            15 -> HomeAction(this, 10)
            16 -> ModuleItemAction(item, this, 1)
            17 -> {
                val deepLink = properties?.deepLink
                if (!deepLink.isNullOrBlank()) BookingAction(this, deepLink, 3) else HomeAction(this, 0)
            }
            18 -> HomeAction(this, 2)
            else -> null
        }
    }

    /**
     * Guards run in order: the table-order flag, then sign-in (opening sign-in if absent), then a
     * stored "current_ott_oc2" order, which is opened and ends the call; if currentOttOrder()
     * returns null, the call still ends without navigating.
     */
    fun loadTableOrder(boundOrderId: ArrayList<Int>?, displayContext: ScreenFragment?, refresh: Boolean) {
        if (!featureFlags.isTableOrderEnabled()) return
        if (!session.isSignedIn()) {
            navigator.openSignIn()
            return
        }
        val preferences = session.preferences
        if (preferences.contains("current_ott_oc2")) {
            val ott = session.currentOttOrder()
            if (ott != null) navigator.openOrder(ott)
            return
        }
        // Refresh applies only when a "currentCheckin" key exists: refresh = true without that key
        // takes the normal fetch and passes false on to ActionHandler.
        val fetchRefreshedOrder = refresh && preferences.contains("currentCheckin")
        val baseObservable = if (!fetchRefreshedOrder) {
            fetchOrderObservable(arrayOf(ButtonType.TABLE_ORDER), boundOrderId, featureFlags.isLocationSearchRequired())
        } else {
            val allowCreate = featureFlags.isLocationSearchRequired()
            val checkIn = session.currentCheckIn()
            // If the key exists but currentCheckIn() returns null, the normal fetch runs, yet
            // fetchRefreshedOrder stays true for the result handler.
            if (checkIn != null) {
                val fetchMessage = stringProvider.loadingDialog(2131952841)
                // Reloads the checked-in venue, passes it through MultiTapData 20 and 21, and lets
                // ActionHandler variant 2 turn it into the result stream, given the bound order
                // ids and the location-search flag.
                orderApi.fetchLocation(checkIn.locationId, fetchMessage)
                    .map(MultiTapData(this, 20))
                    .flatMapMaybe(MultiTapData(this, 21) as Function<Any, Maybe<Any>>)
                    .flatMapObservable(ActionHandler(this, boundOrderId, allowCreate, 2))
            } else {
                fetchOrderObservable(arrayOf(ButtonType.TABLE_ORDER), boundOrderId, allowCreate)
            }
        }
        // switchMapMaybe drops the pending Maybe of an earlier emission when a new one arrives;
        // results go to ActionHandler variant 1 with the screen and the refresh flag, and errors
        // go to MultiTapData 2.
        val disposable = baseObservable.switchMapMaybe(MultiTapData(this, 1) as Function<Any, Maybe<Any>>)
            .subscribeSafely(ActionHandler(this, displayContext, fetchRefreshedOrder, 1), MultiTapData(this, 2))
        disposables += disposable
    }

    /**
     * After the flag and sign-in guards, a stored pre-order wins when no venue is given or when it
     * is at that venue; otherwise a given venue opens a fresh pre-order there, e.g. an order
     * stored at venue 5 with venue 7 passed opens a pre-order for 7.
     */
    fun refreshOrder(locationParams: Location? = null, orderId: ArrayList<Int>? = null, orderContext: ScreenFragment? = null) {
        if (!featureFlags.isPreOrderEnabled()) return
        if (!session.isSignedIn()) {
            navigator.openSignIn()
            return
        }
        val reservationId = locationParams?.id
        val currentOrder = session.currentPreOrder()
        when {
            currentOrder != null && reservationId == null -> navigator.openOrder(currentOrder)
            currentOrder != null && currentOrder.locationId == reservationId -> navigator.openOrder(currentOrder)
            reservationId != null -> navigator.openPreOrder(reservationId, orderContext)
            else -> {
                val disposable = fetchOrderObservable(arrayOf(ButtonType.PREORDER), orderId, false)
                    .subscribe(
                        app.checkin.OrderCallback(this, 14, orderContext),
                        MultiTapData(this, 0),
                    )
                disposables += disposable
            }
        }
    }

    fun fetchOrderObservable(buttonTypes: Array<ButtonType>, allowCreate: List<Int>?, boolean: Boolean): Observable<Any> {
        // With location search off and the flag false, a single check-in fetch for the given types
        // runs behind a loading message, is flattened through MultiTapData 16 and emits once; the
        // id list is not used on this path.
        if (!featureFlags.isLocationSearchEnabled() && !boolean) {
            val types = buttonTypes.toList()
            val message = stringProvider.loading(2131952861)
            val fetchOrder =
                orderApi.fetchCheckIns(null, null, false, types, null, null, -1, message)
                    .flatMap(MultiTapData(this, 16) as Function<Any, Single<Any>>)
            return fetchOrder.toObservable()
        }
        // Otherwise CheckInOnSubscribe receives the types, the list and the flag and drives the
        // emissions; switchMapSingle runs MultiTapData 15 per emission and drops the pending
        // Single of an earlier one.
        return Observable.create(app.source.CheckInOnSubscribe(this, buttonTypes, allowCreate, boolean))
            .switchMapSingle(MultiTapData(this, 15) as Function<Any, Single<Any>>)
    }
}
