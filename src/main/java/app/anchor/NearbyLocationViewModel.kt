/*
 * Moves nearby-location results from the shared location store to the event bus. Construction
 * starts check-in venue resolution only if the resolver's resolving flag can be switched from
 * false to true. onStop subscribes stopTracking at once and holds that subscription until three
 * non-null locations arrive. It then starts a search per distinct location, and the filtered
 * results are posted through LocationResultMapper. The two lasting subscriptions sit in
 * DisposableSlot fields tied to disposables.
 */
package app.anchor

import android.location.Location
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.checkin.CheckInLocationResolver
import app.checkin.LocationPermissionController
import app.checkin.OrderNotifier
import app.checkin.OrderStateManager
import app.checkin.TaskValidator
import app.vouchers.RedeemVoucherUseCase
import app.checkin.PushAndProfileUpdater
import app.checkin.ReviewManager
import app.disposal.DisposableSlot
import app.disposal.Optional2
import app.layout2.LocationStore
import org.greenrobot.eventbus.EventBus
import app.modules.ModuleRepository
import app.response.AppUtils
import app.storage.AppRepository
import app.storage.PepperPreferences
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class NearbyLocationViewModel(
    val storageHelper: PepperPreferences,
    val sdkHelper: AppRepository,
    val eventBus: EventBus,
    val layoutFetcher: ModuleRepository,
    val fcmTokenManager: PushAndProfileUpdater,
    val configDataManager: ConfigDataManager,
    val appReviewManager: ReviewManager,
    val tabTrackingManager: Lazy<OrderNotifier>,
    val orderTrackingManager: Lazy<OrderStateManager>,
    val checkInTrackingManager: Lazy<TaskValidator>,
    val anchorLocationsManager: LocationPermissionController,
    val currentSession: LocationStore,
    val redeemVoucherUseCase: Lazy<RedeemVoucherUseCase>,
    val resourceManager: Lazy<ResourceManager>,
    secretDJInteractionManager: CheckInLocationResolver
): BaseViewState<RetailerDetailsViewState>() {

    private var locUpdatesDisablerDisposer: Disposable? by DisposableSlot(disposables)
    private var nearbyLocUpdatesDisposer: Disposable? by DisposableSlot(disposables)
    var updatesPaused = false

    init {
        // the manager is started only once
        if (secretDJInteractionManager.resolving.compareAndSet(false, true)) {
            secretDJInteractionManager.resolveVenueForCheckIn(storageHelper.getCurrentCheckIn())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStop() {
        updatesPaused = false
        // Stopping begins immediately. This disposable is also put in disposables, and it is the
        // one the doFinally below disposes.
        val disposable = AppUtils.subscribeCompletableIgnore(anchorLocationsManager.stopTracking())
        disposables.add(disposable)

        // keeps the tracking subscription until three matching location updates have passed
        val timeoutCompletable = (currentSession.observeLocation() as Observable<Optional2<Location>>)
            .filter { (location) -> location != null }
            .take(3)
            .ignoreElements()
            .onErrorComplete()
            .doFinally(disposable::dispose)

        // onErrorComplete makes a location error end the wait as a completion would. doFinally
        // also runs on disposal, so disposing this subscription releases the stop-tracking one
        // too.
        val subscription = AppUtils.subscribeCompletableIgnore(timeoutCompletable)
        locUpdatesDisablerDisposer = subscription

        // switchMapSingle drops an unfinished search when a newer location arrives. debounce
        // passes a list only after 200 ms with no newer one, so lists at 0 ms and 150 ms give only
        // the second.
        val nearbyLocations = (currentSession.observeLocation() as Observable<Optional2<Location>>)
            .distinctUntilChanged { (previous), (current) -> previous == current }
            .switchMapSingle(LocationResultMapper(this, 5) as (Optional2<Location>) -> Single<List<*>>)
            .map { locations -> locations.filterNotNull() }
            .debounce(200L, TimeUnit.MILLISECONDS)

        // Errors reach an empty consumer and are ignored, but under Rx rules they still end the
        // stream.
        val nearbyLocsSub = AppUtils.subscribeObservable(
            nearbyLocations,
            LocationResultMapper(this, 0) as (List<*>) -> Unit,
            Functions.emptyConsumer()
        )

        nearbyLocUpdatesDisposer = nearbyLocsSub
    }
}
