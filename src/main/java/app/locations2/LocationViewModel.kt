package app.locations2

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.checkin.LocationPermission
import app.checkin.LocationPermissionController
import app.checkin.PermissionRequester
import org.greenrobot.eventbus.EventBus
import app.favorites.FavoritesRepository
import app.checkout3.CompletableCallback
import app.checkout3.CompletableFinallyAction as FinallyCallback
import app.checkout3.ErrorConsumer as SubscribeConsumer
import app.location.summary.SummarisedLocationData
import app.checkout3.ErrorConsumer
import app.layout2.LocationStore
import app.storage.AppRepository
import app.storage.StorageHelper
import app.disposal.DisposableSlot
import app.disposal.Optional2
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.filters.StringPair
import app.buttons.ButtonType
import app.location.summary.LocationsListData
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.rx2.asFlow
import locations.list.LocationsRequest
import locations.list.LocationsSingleFetcher

class LocationViewModel(
    storageHelper: StorageHelper,
    val sdkHelper: AppRepository,
    @JvmField val permissionsManager: PermissionRequester,
    val currentSession: LocationStore,
    val loadingManager: DialogFactory,
    val anchorLocationsManager: LocationPermissionController,
    val locationRepository: FavoritesRepository,
    val resourceManager: ResourceManager,
    val eventBus: EventBus
) : LegalDocument() {
    val tabIndex = MutableSharedFlow<Any>()
    val selectedLocation = MutableStateFlow<Any?>(null)
    val refreshSignal = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Silent until selectedLocation is first set non-null; after that it re-emits on every
     * refreshSignal change.
     */
    val combinedState = combine(refreshSignal, selectedLocation.filterNotNull()) { locations, selected ->
        locations to selected
    }
    @JvmField val searchTrigger = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Holds only the location list, so it also waits for a selection.
     */
    val stateFlow = combinedState.map { it.first }
    /**
     * Read once at construction; true only if storage is enabled and count is above zero.
     */
    val hasLocationPermission = MutableStateFlow(
        locationRepository.storageHelper.isEnabled() && locationRepository.count > 0
    )
    @JvmField val firstRunState = MutableStateFlow(false)
    val counter = MutableStateFlow(0L)
    val searchQuery = MutableStateFlow("")
    /**
     * Only a change in searchTrigger's size re-emits here; a new list of the same size is ignored.
     */
    val uiState = combine(
        refreshSignal,
        searchTrigger.distinctUntilChangedBy { it.size },
        selectedLocation.filterNotNull()
    ) { locations, items, selected ->
        Triple(locations, items, selected)
    }

    @JvmField val reloadTrigger = MutableStateFlow<List<Any>>(emptyList())
    val pendingAction = MutableStateFlow<Any?>(null)
    val selectedItem = MutableStateFlow<Any?>(null)
    val anchorState = MutableStateFlow(Optional2<SummarisedLocationData>(null))
    /**
     * null means not yet known; fineLocationFlow skips it, so every flow built on it waits for a
     * first answer.
     */
    val fineLocationGranted = MutableStateFlow<Boolean?>(null)
    val fineLocationFlow = fineLocationGranted.filterNotNull()

    @JvmField val firstSelection = MutableStateFlow<Any?>(null)
    @JvmField val secondSelection = MutableStateFlow<Any?>(null)
    /**
     * Emits only once both selections have been set non-null.
     */
    val selectionState = combine(firstSelection.filterNotNull(), secondSelection.filterNotNull()) { first, second ->
        first to second
    }
    val anySelected = combine(
        fineLocationFlow.distinctUntilChanged(),
        firstSelection.filterNotNull().distinctUntilChanged(),
        secondSelection.filterNotNull().distinctUntilChanged()
    ) { fineLocation, first, second ->
        Triple(fineLocation, first, second)
    }
    /**
     * True once any search items exist or the last update was flagged as a search result.
     */
    val readyState = combine(searchTrigger, firstRunState) { items, firstRun ->
        items.isNotEmpty() || firstRun
    }

    // Re-subscribes to the location data every time the counter changes
    val locationFlow = counter
        .flatMapLatest { refreshSignal }
        .flatMapLatest { locations -> searchTrigger.map { items -> locations + items } }

    private var locationUpdatesDisposable: Disposable? by DisposableSlot(disposables)

    // LocationsFragment's names for the state above, and the state only the fragment sets.
    /** The trimmed search text. */
    val query: MutableStateFlow<String>
        get() = searchQuery
    /** The favourites-only switch (onSpotsChanged), shown checked on the screen. */
    val locations: MutableStateFlow<Boolean>
        get() = firstRunState
    /** Where the map's camera points (MapLocationCallbacks kind 5); empty until the map moves. */
    val stateDelegate = MutableStateFlow(Optional2<android.location.Location>(null))

    /** A venue picked on the list or the map becomes the selected one. */
    fun selectLocation(item: SummarisedLocationData?) = onSelected(item)

    /** The tag groups the filters dialog offers; null until they are loaded. */
    val availableFilters = MutableStateFlow<List<com.dorvono.peppersdk.model.locations.LocationsTagGroup>?>(null)
    /** The loading dialogs' factory and the API client, as the filter load reads them. */
    val progressController: DialogFactory
        get() = loadingManager
    val apiClient: AppRepository
        get() = sdkHelper
    /** Whether favourites can be used on this screen (the long-press menu, the switch). */
    val favouritesEnabled: MutableStateFlow<Boolean>
        get() = hasLocationPermission
    /** Whether the favourites-only switch is offered at all. */
    val itemFilter: MutableStateFlow<Boolean>
        get() = hasLocationPermission
    /** null until the first check on resume, like fineLocationGranted. */
    val coarseLocationGranted = MutableStateFlow<Boolean?>(null)
    /** The item types the screen was opened for (argItemTypes); empty means all. */
    val supportedItemTypes = MutableStateFlow<List<*>>(emptyList<Any>())
    /** Whether the list keeps to venues within range (limitLocationsRange). */
    val limitLocationsRange = MutableStateFlow(false)

    /** Messages the screen shows in a dialog (a favourite could not be changed). */
    val errorMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The device's position as the location store last knew it; empty until there is one. */
    val devicePosition: Flow<android.location.Location?> =
        (currentSession.observeLocation() as Observable<Any>).asFlow().map { (it as Optional2<*>).value as android.location.Location? }

    /** The search text as the list's search results are filtered by (see FlowCombiners kind 2). */
    val searchResults: MutableStateFlow<String>
        get() = searchQuery

    /**
     * The list's query: the trimmed search text, the selected tag filters, the favourites-only
     * switch and the item types the screen was opened for, with the last known position. A change
     * of any of them, of counter (a favourite was changed) or of selectedItem (location was
     * allowed, so the position can be sent) asks again from the first page.
     */
    private val locationsRequest = combine(
        combine(searchQuery, searchTrigger, firstRunState) { query, filters, favouritesOnly -> Triple(query.trim(), filters, favouritesOnly) },
        combine(supportedItemTypes, availableFilters, counter, selectedItem) { types, groups, _, _ -> Pair(types, groups) },
    ) { (query, filters, favouritesOnly), (types, groups) ->
        val position = currentSession.getLastLocation()
        // The services filter takes the button types among the screen's item types.
        LocationsRequest(types.filterIsInstance<ButtonType>(), query, selectedTagGroups(groups, filters), favouritesOnly, position, position)
    }

    /** The list's pages (LocationsSingleFetcher), kept while the view-model lives. */
    val pagingFlow: Flow<PagingData<LocationsListData>> = locationsRequest
        .debounce(300)
        .flatMapLatest { request ->
            Pager(PagingConfig(pageSize = 20)) { LocationsSingleFetcher(sdkHelper, locationRepository, request) }.flow
        }
        .cachedIn(scope)

    /**
     * The tag groups the search filters by: each available group holding only the tags picked in
     * [filters]; groups with no picked tag are left out.
     */
    private fun selectedTagGroups(groups: List<LocationsTagGroup>?, filters: List<Any>): List<LocationsTagGroup> {
        val picked = filters.filterIsInstance<StringPair>()
        return groups.orEmpty().mapNotNull { group ->
            val tagIds = picked.filter { it.groupId == group.id }.map { it.tagId }.toSet()
            if (tagIds.isEmpty()) {
                null
            } else {
                LocationsTagGroup(group.id, group.name, group.isMatchAll, group.sort, group.tags.filter { it.id in tagIds }.toMutableList())
            }
        }
    }

    init {
        // The map and the search show while location permission is granted (LocationsFragment
        // observes selectedItem); the answer is read now and again on every resume.
        selectedItem.value = permissionsManager.hasPermissions(LocationPermission.LOCATION_COARSE) ||
            permissionsManager.hasPermissions(LocationPermission.LOCATION_FINE)
        scope.launch {
            combine(coarseLocationGranted.filterNotNull(), fineLocationFlow) { coarse, fine -> coarse || fine }
                .collect { selectedItem.value = it }
        }
    }

    override fun start() {
        // Each collector gets its own coroutine, because each collect suspends and would block the
        // other.
        scope.launch {
            SearchDebounceCollector(this@LocationViewModel).collect()
        }
        scope.launch {
            SearchFilterCollector(this@LocationViewModel).collect()
        }
    }

    override fun onSelected(item: SummarisedLocationData?) {
        // A null item stores an Optional2 holding null.
        val selected = item?.withSelected(false)
        anchorState.value = Optional2(selected)
    }

    override fun onSpotsChanged(items: List<Any>, isSearchResult: Boolean) {
        firstRunState.value = isSearchResult
        searchTrigger.value = items
    }

    override fun onEnabledChanged(hasCoarse: Boolean) {
        // Starts at coarse and escalates to fine if coarse is already held, fine was granted
        // earlier, or the caller passes hasCoarse.
        var effectivePermission = LocationPermission.LOCATION_COARSE
        if (permissionsManager.hasPermissions(LocationPermission.LOCATION_COARSE) ||
            fineLocationGranted.value == true ||
            hasCoarse
        ) {
            effectivePermission = LocationPermission.LOCATION_FINE
        }
        val saveSingle = permissionsManager.requestPermissions(
            effectivePermission,
            effectivePermission.rationaleTitle,
            effectivePermission.rationaleMessage
        )
        // Success and error both route to LocationResultHandler, with kinds 2 and 0 respectively.
        val saveDisposable = saveSingle.subscribe(
            NotificationType(5, LocationResultHandler(this, 2)),
            ErrorConsumer(29, LocationResultHandler(this, 0))
        )
        disposables.add(saveDisposable)
    }

    fun updateSearch(query: String?, fullFetch: Boolean) {
        // true adds the query as a favorite and false removes it; a null query is passed on
        // unchanged.
        val completable = if (fullFetch) {
            locationRepository.addFavorite(query)
        } else {
            locationRepository.removeFavorite(query)
        }
        val pushedDialog = loadingManager.createDialog(2131952834)
        // Shows the loading dialog on subscribe and hides it once the request ends
        val shown = AtomicBoolean(false)
        // doFinally runs after completion, error or disposal, so every path reaches the hide step.
        val savedDisposable = completable
            .doOnSubscribe(SubscribeConsumer(14, CompletableCallback(shown, pushedDialog, 1)))
            .doFinally(FinallyCallback(shown, pushedDialog, 1))
            .subscribe(
                NotificationType(0, this),
                NotificationType(1, LocationResultHandler(this, 1))
            )
        disposables.add(savedDisposable)
    }
}
