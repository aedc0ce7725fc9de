/*
 * Holds the location details screen's state as state flows the fragment observes: the loaded venue
 * and a loading flag. It also holds the services that the fragment and its click listeners reach
 * through it. locationFlow is built over locationLiveData, so the fragment's onCreate compares
 * against locationLiveData while its observers read the venue from locationFlow.
 */
package app.location.details

import account.support.LocationIntentLauncher
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.favorites.FavoritesRepository
import app.flows.FavouriteStateCollector
import org.greenrobot.eventbus.EventBus
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.locations.Location
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.AppNavigator

class LocationDetailsViewModel(
    val eventBus: EventBus,
    val sdkHelper: AppRepository,
    val storageHelper: PepperPreferences,
    val loadingManager: DialogFactory,
    val externalLinksUtils: LocationIntentLauncher,
    val navigationCallback: AppNavigator,
    val resourceManager: ResourceManager,
    val preferences: FavoritesRepository?
) : BasePresenter() {

    /**
     * Null until a venue is set; readers such as onDirectionsClick and updateCheckInButton treat
     * null as nothing loaded.
     */
    @JvmField val locationLiveData = MutableStateFlow<Location?>(null)
    val locationFlow = BehaviorWrapper(locationLiveData, 2)

    /**
     * ProxyRetentionAction.run sets this flag from its own enabled value; the fragment observes it
     * through LocationStateObserver.
     */
    val loadingLiveData = MutableStateFlow(false)

    override fun onStop() {
        // Launches, in the presenter's scope, a collection of locationFlow that hands each emitted
        // venue to FavouriteStateCollector; the fragment calls this at the start of setupViews.
        scope.launch {
            locationFlow.collect(FavouriteStateCollector(this@LocationDetailsViewModel))
        }
    }

    // LocationLinkClickListener's names for the state above.
    val location: MutableStateFlow<Location?>
        get() = locationLiveData
    val links: LocationIntentLauncher
        get() = externalLinksUtils
    /**
     * links and dialer both return the same launcher, externalLinksUtils.
     */
    val dialer: LocationIntentLauncher
        get() = externalLinksUtils
    val session: PepperPreferences
        get() = storageHelper
    /** The favourites store; the star is only offered to logged-in users, who always have one. */
    val favourites: FavoritesRepository
        get() = preferences!!
    /** The loading dialogs' factory, under the name the favourite toggle reads it by. */
    val context: DialogFactory
        get() = loadingManager
}
