package app.anchor

import android.app.Activity
import android.view.View
import app.analytics.ConfigDataManager
import app.bus.AnchorRefreshFinishedEvent
import app.checkin.CheckInManager
import app.checkin.CheckInSessionController
import app.checkin.StampNonceRefresher
import app.checkout3.ErrorMapper
import app.events.RefreshCompleteEvent
import app.localization.ResourcesProvider
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.tasks2.PepperApiClient
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.checkin.CheckInListResponse
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.users.User
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import events.UserCheckInStatusChangedEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import managers.TenantSettingsHolder
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus
import push.DeepLink

/**
 * The home screen's presenter (FragmentSwitchingProvider id 38, read by the screen's Hilt base as
 * baseViewStateProvider): it holds what AnchorFragment refreshes the home with (tenant settings,
 * a silent check-in, the guest's own data, the check-in list, the in-app review prompt), handles
 * deep links from push messages and the main button, and tells the screen when it is loading.
 */
class AnchorPresenter(
    val resourcesProvider: ResourcesProvider,
    val stampNonceRefresher: StampNonceRefresher,
    val appRepository: AppRepository,
    val preferences: PepperPreferences,
    val configDataManager: ConfigDataManager,
    val checkInSessionController: CheckInSessionController,
    val navigator: AppNavigator,
    val errorMapper: ErrorMapper,
    val eventBus: EventBus,
    val activity: Activity,
    val tenantSettingsHolder: dagger.Lazy<TenantSettingsHolder>,
) : BaseViewState<Any>() {

    val appInitCoordinator = AppInitCoordinator(configDataManager)

    /** The app preferences, under the name the home screen's scroll listener uses. */
    val appPreferences: PepperPreferences get() = preferences

    /** Whether the home refresh checks the guest in too (see animationEnabled). */
    val animationFlagManager: ConfigDataManager get() = configDataManager

    val checkInRepository: CheckInManager get() = checkInSessionController.checkInManager

    val personalDataManager = PersonalDataManager(appRepository, preferences)

    val deepLinkUriHandlerProvider: dagger.Lazy<DeepLinkUriHandler> =
        dagger.internal.DoubleCheck.lazy<DeepLinkUriHandler>(dagger.internal.Provider { DeepLinkUriHandler(navigator) })

    val menuNavigationReceiver = MenuNavigationReceiver(navigator, resourcesProvider)

    val userRefreshManager: dagger.Lazy<UserRefreshManager> =
        dagger.internal.DoubleCheck.lazy<UserRefreshManager>(dagger.internal.Provider { UserRefreshManager(preferences, appRepository, disposables) })

    val checkInListLoader: dagger.Lazy<CheckInListLoader> =
        dagger.internal.DoubleCheck.lazy<CheckInListLoader>(dagger.internal.Provider {
            CheckInListLoader(preferences, CheckInService(preferences, appRepository.pepperSdk, errorMapper, appRepository))
        })

    val inAppReviewManager = InAppReviewManager(activity, configDataManager, preferences)

    /** Set once the in-app review was requested, so the screen asks at most once per presenter. */
    var isModalPopped = false

    private val loading = MutableStateFlow(false)
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** True while the home's content is being fetched; the screen shows its progress bar. */
    val loadingState: StateFlow<Boolean> get() = loading

    /** Each value asks the screen for a full refresh (tenant settings, check-in, personal data). */
    val refreshRequests: SharedFlow<Unit> get() = refreshes

    /** A silent check-in succeeded: it is stored (not the empty one of a run that found none) and every screen hears of it. */
    fun onCheckInResult(checkIn: CheckIn) {
        if (checkIn !== app.checkin.EMPTY_CHECK_IN) appRepository.updateCheckIn(checkIn)
        eventBus.post(UserCheckInStatusChangedEvent(checkIn))
    }

    /** The guest's data was loaded (or there was none to load): the home is no longer loading. */
    fun onPersonalDataLoaded(loaded: Boolean) {
        if (loaded) {
            loading.value = false
        }
    }

    /**
     * A home refresh ended: the loading state ends, the host's pull-to-refresh stops and the
     * automatic check-in may start (CheckInSessionController hears AnchorRefreshFinishedEvent).
     */
    fun onRefreshCompleted(allLoaded: Boolean) {
        loading.value = false
        eventBus.post(RefreshCompleteEvent())
        if (allLoaded) {
            eventBus.post(AnchorRefreshFinishedEvent())
        }
    }

    /**
     * The main button of the home: opens the ordering journey, at the venue the guest is checked
     * in at when there is one.
     */
    fun onPurchaseButtonClicked(view: View) {
        navigator.openPreOrder(preferences.getCurrentCheckIn()?.locationId, null)
    }

    /**
     * Fetches the active home layout (its modules and their menus) again; the screen shows its
     * progress bar meanwhile and refreshes itself once the layout is in.
     */
    fun fetchMenu() {
        disposables.add(
            tenantSettingsHolder.get().moduleRepository.fetch()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ refreshes.tryEmit(Unit) }, { error -> errorMapper.publishError(error) })
        )
    }
}

/** The home's main button was tapped (the screen's presenter is an AnchorPresenter). */
fun BaseViewState<*>.onPurchaseButtonClicked(view: View) = (this as AnchorPresenter).onPurchaseButtonClicked(view)

/** Fetches the home's content again (the screen's presenter is an AnchorPresenter). */
fun BaseViewState<*>.fetchMenu() = (this as AnchorPresenter).fetchMenu()

/** Loads what the home needs of the tenant before anything else: its settings. */
class AppInitCoordinator(val configDataManager: ConfigDataManager) {
    fun loadTenantAndUserFeatures(): Single<Boolean> =
        configDataManager.loadTenantSettings().toSingleDefault(true)
}

/** The signed-in guest's own data and the venue menus deep links open. */
class PersonalDataManager(val appRepository: AppRepository, val preferences: PepperPreferences) {

    /** Fetches and stores the guest; true when done, and at once when no one is signed in. */
    fun getPersonalData(): Single<Boolean> =
        if (preferences.isLoggedIn()) {
            appRepository.fetchCurrentUser(null)
                .doOnSuccess { user: User -> appRepository.storeUser(user) }
                .map { true }
        } else {
            Single.just(true)
        }

    /**
     * The venue [locationId] whose menu a deep link opens. The venue is always read from the
     * backend, so [forceRefresh] changes nothing; no loading dialog is shown.
     */
    fun loadMenu(locationId: String, forceRefresh: Boolean): Single<Location> =
        appRepository.fetchLocation(locationId, null)
}

/** The venue of a loaded deep link: its id, which the ordering journey opens at. */
fun Location.findDeepLinkTarget(deepLink: DeepLink): String = id.ifEmpty { deepLink.id }

/** Opens a deep link's URI (a web page or an app link) through the navigator. */
class DeepLinkUriHandler(val navigator: AppNavigator) {
    fun deepLinkCompletable(uri: String): Completable =
        Completable.fromAction { navigator.openUrl(uri) }
            .subscribeOn(AndroidSchedulers.mainThread())
}

/** Where a deep link to a venue's menu ends: its ordering journey, or an error dialog. */
class MenuNavigationReceiver(val navigator: AppNavigator, val resources: ResourcesProvider) {
    fun onMenuResponse(locationId: String) {
        navigator.openPreOrder(locationId, null)
    }

    fun onMenuError(error: Throwable) {
        navigator.showCustomDialog(null, error.message ?: resources.getString(app.R.string.error_general))
    }
}

/** Refreshes the signed-in guest on each return to the home. */
class UserRefreshManager(
    val session: PepperPreferences,
    val userRepository: AppRepository,
    val disposables: CompositeDisposable
)

/** Fetches the guest again and stores the result. */
fun AppRepository.refreshUser(): Single<User> = fetchCurrentUser(null).doOnSuccess { storeUser(it) }

/** Loads the signed-in guest's check-ins on each return to the home. */
class CheckInListLoader(val session: PepperPreferences, val checkInService: CheckInService) {
    /** The running load; a new one replaces (and disposes) it. */
    var loadDisposable: Disposable? = null
        set(value) {
            field?.dispose()
            field = value
        }

    /** The load ended in any way: it no longer needs disposing. */
    fun onLoadFinished() {
        loadDisposable = null
    }
}

/** The guest's check-ins on the backend, and where the current one is kept. */
class CheckInService(
    val userStore: PepperPreferences,
    val apiFactory: PepperApiClient,
    val connectivityMonitor: ErrorMapper,
    val appRepository: AppRepository
) {
    /** Stores the latest check-in as the current one (or clears it when there is none). */
    fun saveCheckIns(response: CheckInListResponse) {
        appRepository.updateCheckIn(response.checkIns.firstOrNull())
    }
}

/** The Play in-app review prompt of the home screen. */
class InAppReviewManager(
    val activity: Activity,
    val settingsRepository: ConfigDataManager,
    pepperPreferences: PepperPreferences
) {
    /** Null where Play services cannot give one. */
    val reviewManager: ReviewManager? = try {
        ReviewManagerFactory.create(activity)
    } catch (e: RuntimeException) {
        null
    }

    val preferences = pepperPreferences.sharedPreferences

    /** The review info came back: the review flow is shown over the activity when it succeeded. */
    fun onReviewInfoReceived(task: Task<ReviewInfo>) {
        val manager = reviewManager ?: return
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result)
        }
    }
}
