/*
 * Runs a venue search screen: a map sits behind a draggable bottom sheet of results, with a search
 * field, filter and location buttons on top. onCreate passes the fragment arguments to the
 * view-model and requests tag groups over RxJava. setupViews styles the views, attaches listeners
 * and starts coroutine collectors tied to the fragment or view lifecycle. Work that needs the map
 * goes through launchLocationTask, which hands each launched job to a channel. The marker-to-venue
 * map in filterValues is shared through several alias properties, and the selection and cancel
 * callbacks let a caller use the screen as a picker.
 */
package app.locations2

import api.LocationsApi
import app.base.BaseFragmentContract
import androidx.core.os.BundleCompat as BundleExtras
import app.checkin.LocationPermission
import app.checkin.PermissionRequester
import app.checkin.ResultMapper
import app.databinding.LocationsBinding
import app.filters.LocationFilter
import app.filters.FilterCallback
import app.filters.StringPair
import account.support.LocationIntentLauncher
import app.locations2.FlowCombiners
import app.images.PlaceholderBitmaps
import app.imaging.AppImageLoader
import locations.list.LocationsListAdapter
import com.google.android.gms.maps.GoogleMap as LocationMap
import app.coroutines.MenuHandler
import actions.ActionCallback
import app.results.emptyLoadResult
import app.results.loadResultOf
import app.checkout3.ErrorMapper as RxTransformers
import app.response.AppUtils
import app.views.ImageTarget

import android.content.Context
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.drawable.MapMarkerController
import app.location.summary.SummarisedLocationData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.smartlook.android.core.api.extension.isSensitive
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LocationsFragment :
    HiltBaseFragment<LocationsFragment, LocationViewModel, LocationsBinding>(), BaseFragmentContract, FilterCallback {
    /**
     * Both strings are resolved once, on first read, by the lazy initialiser; pages returns
     * screenName and activityTitle returns screenTitle.
     */
    override val screenName: String by lazy(FragmentActions(this, 0))
    private val screenTitle: String by lazy(FragmentActions(this, 9))
    val pages: String
        get() = screenName
    override val activityTitle: String
        get() = screenTitle

    @Inject
    internal lateinit var permissionsManager: PermissionRequester
    /**
     * Stored with an erased parameter type; onSelected casts on set, so callers can pass a typed
     * lambda.
     */
    var selectionCallback: ((Any?) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private val isLoading = MutableStateFlow(false)
    /**
     * Emptied in onDestroyView together with locationMap, so no marker entry outlives the view
     * that drew it.
     */
    val filterValues = MutableStateFlow<Map<MapMarkerController, SummarisedLocationData>>(HashMap())
    val listAdapter: Lazy<LocationsListAdapter> = lazy(FragmentActions(this, 1))

    @Inject
    internal lateinit var imageLoader: AppImageLoader
    private var locationMap: LocationMap? = null
    val mapController: Lazy<LocationsListAdapter> = lazy(FragmentActions(this, 2))
    private val resultsAdapter: RecyclerView.Adapter<*> by lazy(FragmentActions(this, 3))
    @JvmField val columnCount = MutableStateFlow(4)
    /**
     * Registered in onCreate with the fragment as lifecycle owner, so the dispatcher drops it when
     * the fragment is destroyed.
     */
    private val backPressCallback = ActionCallback(this, false, 1)
    val clickHandler = MapLocationCallbacks(this, 1)
    val itemClickHandler = MapLocationCallbacks(this, 11)
    val refreshHandler = MapLocationCallbacks(this, 0)
    val mapListener = FragmentRef(this)
    val markerListener = FragmentRef(this)
    val tapHandler = LocationMenuCallbacks(0, this)
    private val menuProvider = MenuHandler(this, 1)
    val expanded = MutableStateFlow(false)
    val sheetVisible = MutableStateFlow(true)
    val errorMessage = MutableStateFlow<android.view.MenuItem?>(null)
    val mapCamera: Lazy<Deferred<GoogleMap>> = lazy(FragmentActions(this, 4))
    /**
     * Created lazily on the first launchLocationTask call and receives every job that call starts.
     */
    private val pendingLocationSelection: Channel<Job> by lazy(FragmentActions(this, 5))

    override fun createBindingFactory() = LocationsBindingInflater
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BundleCompat reads typed extras the same way on old and new API levels; a missing key or
        // missing arguments gives null here.
        val preSelectedTypes =
            arguments?.let { BundleExtras.getSerializable(it, "argItemTypes", ArrayList::class.java) }
        val preSelectedFilters =
            arguments?.let { BundleExtras.getParcelableArrayList(it, "argPreSelectedFilters", LocationFilter::class.java) }
        // A missing key or null arguments means the range is not limited.
        val limitLocationsRange = arguments?.getBoolean("limitLocationsRange") ?: false
        with(viewModel as LocationViewModelImpl) {
            // Null falls back to an empty list, so the view-model never holds null here.
            supportedItemTypes.value = preSelectedTypes ?: emptyList<Any>()
            this.limitLocationsRange.value = limitLocationsRange
            val progress = progressOperation(progressController, 2131952834, 14)
            val client = apiClient
            // The request runs on the io scheduler and is observed on the main thread.
            // ResultMapper(9) replaces a failure with another Single. The error and progress
            // transformers see any remaining error before onErrorReturn turns it into a value. The
            // subscriber then runs on the computation scheduler and receives the pre-selected
            // filters.
            val disposable = client.services.create(LocationsApi::class.java).getTagGroups()
                .map(ResponseMappers(18))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(io.reactivex.functions.Function { e: Throwable -> ResultMapper(9).invoke(e) as io.reactivex.Single<List<com.dorvono.peppersdk.model.locations.LocationsTagGroup>> })
                .compose(RxTransformers.handleErrors(client.errorHandler))
                .compose(RxTransformers.withProgress(progress))
                .onErrorReturn(ErrorFallbacks(18))
                .observeOn(Schedulers.computation())
                .subscribe(FilterUpdaters(this, 18, preSelectedFilters), ErrorLoggers(17))
            // Kept in the view-model's disposables rather than the fragment's, so the
            // subscription's lifetime follows that container.
            disposables.add(disposable)
        }
        // Passing the fragment as owner removes both the back callback and the menu provider when
        // the fragment is destroyed; the cast throws if the host activity is not a MenuHost.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, backPressCallback)
        (requireActivity() as MenuHost).addMenuProvider(menuProvider, this)
    }

    /** Opens directions, calls and links of a venue; resolved on first use. */
    @Inject
    lateinit var externalLinksUtils: dagger.Lazy<LocationIntentLauncher>

    /**
     * Picker mode (AppNavigator.openItemFilter): a tapped venue goes to this callback instead of
     * opening its details.
     */
    @Suppress("UNCHECKED_CAST")
    var onSelected: ((Nothing) -> Unit)?
        get() = selectionCallback
        set(value) {
            selectionCallback = value as ((Any?) -> Unit)?
        }

    /** Run once when the screen's view goes away without a pick (see onDestroyView). */
    var onCancel: (() -> Unit)?
        get() = cancelCallback
        set(value) {
            cancelCallback = value
        }

    // The screen's helpers use these names for the binding and the methods below.
    val viewBinding: LocationsBinding
        get() = binding

    /**
     * The cast lets a typed block receive whatever value launchLocationTask passes its tasks.
     */
    @Suppress("UNCHECKED_CAST")
    fun launchWithCallback(block: (Nothing) -> Any?) = launchLocationTask { map -> (block as (Any?) -> Any?)(map) }

    fun onSearchTextChanged(text: CharSequence?) = onSearchQueryChanged(text)

    fun loadIconInto(target: ImageTarget, url: String?, large: Boolean) = loadIcon(target, url, large)

    override fun onDestroy() {
        selectionCallback = null
        cancelCallback = null
        super.onDestroy()
    }

    /**
     * The cancel callback is copied to a local, run once, then cleared, so a later view teardown
     * does not run it again; super is called last, after the markers and map reference are
     * dropped.
     */
    override fun onDestroyView() {
        val cancel = cancelCallback
        if (cancel != null) {
            cancel()
            cancelCallback = null
        }
        filterValues.value = emptyMap()
        locationMap = null
        super.onDestroyView()
    }

    /**
     * Permission state is re-read on every resume, because the user can change it in system
     * settings while the screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        val coarseGranted = permissionsManager.hasPermission(LocationPermission.LOCATION_COARSE)
        val fineGranted = permissionsManager.hasPermission(LocationPermission.LOCATION_FINE)
        val locationViewModel = viewModel as LocationViewModelImpl
        locationViewModel.coarseLocationGranted.value = coarseGranted
        locationViewModel.fineLocationGranted.value = fineGranted
    }

    val viewContract: BaseFragmentContract
        get() = this

    /**
     * The filters dialog was applied: the selected tag pairs and the favourites-only switch become
     * the list's query (the same call as the favourites button).
     */
    override fun onApply(filters: List<StringPair>, showMyLocations: Boolean) {
        (presenter as LocationViewModel).onSpotsChanged(filters, showMyLocations)
    }

    /**
     * The filters dialog was cancelled: nothing was applied, so the list keeps the filters it had
     * and there is nothing to update.
     */
    override fun onCancel() = Unit

    /**
     * Nothing happens when the button already has the requested visibility. beginDelayedTransition
     * must run before setVisible so the starting state is recorded and the fade animates the
     * change.
     */
    fun animateVisibility(visible: Boolean) {
        if (AppUtils.isVisible(binding.mapButton) != visible) {
            val transition: Transition = Fade().addTarget(binding.mapButton)
            TransitionManager.beginDelayedTransition(binding.root, transition)
            AppUtils.setVisible(binding.mapButton, visible)
        }
    }

    /**
     * The icon is 48dp when large and 32dp otherwise, truncated to whole pixels; at density 2.0
     * the large size is 96px. A non-blank URL is loaded into the target. Otherwise a placeholder
     * bitmap is built, and a null bitmap or an exception yields an empty result, so the listener
     * still receives one result.
     */
    fun loadIcon(target: ImageTarget, url: String?, large: Boolean) {
        val sizeDp = if (large) {
            AppUtils.dpToPx(48.0f, resources)
        } else {
            AppUtils.dpToPx(32.0f, resources)
        }
        val size = sizeDp.toInt()
        if (!url.isNullOrBlank()) {
            target.load(size, requireContext(), url)
            return
        }
        val context = requireContext()
        val result = try {
            val bitmap = PlaceholderBitmaps.create(context, size)
            if (bitmap != null) loadResultOf(bitmap) else emptyLoadResult()
        } catch (e: Exception) {
            emptyLoadResult()
        }
        target.listener.onResult(result)
    }

    fun onSearchQueryChanged(text: CharSequence?) {
        // Null text returns early and leaves the query unchanged; otherwise surrounding whitespace
        // is dropped, so " cafe " becomes "cafe".
        val query = text?.toString()?.trim() ?: return
        (viewModel as LocationViewModelImpl).query.value = query
    }

    // Hands the started job to the pending channel so it can be replaced by the next task.
    @Synchronized
    fun launchLocationTask(block: (Any?) -> Unit) {
        // The job runs in lifecycleScope, so it is cancelled when the fragment's lifecycle ends.
        // @Synchronized keeps concurrent callers' jobs in the channel in launch order.
        pendingLocationSelection.trySend(
            lifecycleScope.launch(block = LocationTaskCoroutine(null, block, this))
        )
    }

    override fun setupViews() {
        InsetPadding.apply(binding.root, 8, 18)
        InsetPadding.apply(binding.resultsList, 2, 19)
        InsetPadding.apply(binding.topBar, 2, 18)
        InsetPadding.apply(binding.errorCard, 2, 19)
        // The view-model is started before any of its flows are observed below.
        viewModel.start()
        uiDecorator.styleCard(binding.bottomSheet, true)
        uiDecorator.styleBottomSheet(binding.bottomSheet)
        uiDecorator.styleButton(binding.mapButton)
        binding.mapButton.setBackgroundColor(uiDecorator.colors().background)
        uiDecorator.applyRipple(binding.mapButton, false)
        uiDecorator.styleButton(binding.buttonLayout)
        binding.buttonLayout.setBackgroundColor(uiDecorator.colors().background)
        uiDecorator.applyRipple(binding.buttonLayout, false)
        uiDecorator.styleToolbar(binding.toolbar)
        uiDecorator.styleSurface(binding.headerCard)
        uiDecorator.styleIconButton(binding.filterButton)
        uiDecorator.styleSurface(binding.errorCard)
        uiDecorator.applyRipple(binding.locationButton, false)
        binding.locationButton.imageTintList = AppUtils.toColorStateList(uiDecorator.colors().iconTint)
        // launchLocationTask is @Synchronized on the same monitor; the lock is reentrant, so
        // calling it from inside this block does not block.
        synchronized(this) {
            // Smartlook's isSensitive flag hides this view in session recordings.
            binding.locationDetails.isSensitive = true
            launchLocationTask(MapLocationCallbacks(this, 6))
            val bottomSheetChanges = ViewObservables(0, binding.bottomSheet)
            val searchCardChanges = ViewObservables(0, binding.searchCard)
            // combineLatest waits until both views have emitted, and distinctUntilChanged drops
            // repeated equal pairs, so the callback runs only on a real change; errors go to an
            // empty consumer and are ignored.
            val observable = Observable.combineLatest(bottomSheetChanges, searchCardChanges, LocationMenuCallbacks(1, this))
            val changed = observable.distinctUntilChanged()
            val disposable = AppUtils.subscribeWith(changed, MapLocationCallbacks(this, 7), Functions.emptyConsumer())
            disposables.add(disposable)
        }
        uiDecorator.styleCard(binding.searchCard, true)
        uiDecorator.styleInputLayout(binding.searchInputLayout)
        uiDecorator.styleInput(binding.searchInput)
        // The text is cleared before the change listener is attached on the next line, so the
        // clearing does not start a query.
        binding.searchInput.setText(null)
        AppUtils.doOnTextChanged(binding.searchInput, MapLocationCallbacks(this, 2))
        AppUtils.doOnSearchAction(binding.searchInput, FragmentActions(this, 7))
        (viewModel as LocationViewModelImpl).locations.asLiveData()
            .observe(viewLifecycleOwner, MapLocationCallbacks(this, 3))
        with(binding) {
            buttonLayout.setOnClickListener(LocationClickListener(this@LocationsFragment, 2))
            resultsList.adapter = resultsAdapter
            resultsList.itemAnimator = FacebookPhotoItemAnimator()
            infoIcon.imageTintList = AppUtils.toColorStateList(uiDecorator.colors().iconTint)
            infoIcon.setOnClickListener(LocationClickListener(this@LocationsFragment, 0))
            mapButton.setOnClickListener(LocationClickListener(this@LocationsFragment, 1))
            filterButton.setOnClickListener(LocationClickListener(this@LocationsFragment, 5))
            locationButton.setOnClickListener(LocationClickListener(this@LocationsFragment, 4))
            val sheetBehavior = AppUtils.bottomSheetBehavior(bottomSheet)
            // With isFitToContents off, the sheet also has a half-expanded state.
            sheetBehavior.isFitToContents = false
            val density = AppUtils.dpToPx(130f, resources)
            val paddingTop = resultsList.paddingTop
            // The peek height is 130dp plus the list's vertical padding; at density 3.0 with 24px
            // top and bottom padding it is 390 + 48 = 438px.
            sheetBehavior.peekHeight = (density + (resultsList.paddingBottom + paddingTop)).toInt()
            sheetBehavior.addBottomSheetCallback(CachedGridEntry(0, this@LocationsFragment))
        }
        mapController.value.addOnPagesUpdatedListener(FragmentActions(this, 8))
        // These coroutines start together in lifecycleScope, so they live until the fragment is
        // destroyed, not just its view; launch order does not fix the order in which they run.
        lifecycleScope.launch { CollectWhileResumed() }
        lifecycleScope.launch { collectSearchStateWhenResumed() }
        lifecycleScope.launch { collectOrdersWhenResumed() }
        lifecycleScope.launch { ResumedSearchLauncher(this@LocationsFragment).launch() }
        lifecycleScope.launch { ResumedBadgeLauncher(this@LocationsFragment).launch() }
        lifecycleScope.launch { ResumedLocationLauncher(this@LocationsFragment).launch() }
        lifecycleScope.launch { ResumedLifecycleLauncher() }
        lifecycleScope.launch(block = ViewLifecycleCollector(this))
        lifecycleScope.launch { viewResumedCoroutine(this@LocationsFragment) }
        lifecycleScope.launch { viewCreatedCoroutine(this@LocationsFragment) }
        lifecycleScope.launch(block = ResumedCollector(this, null))
        (viewModel as LocationViewModelImpl).selectedItem.asLiveData()
            .observe(viewLifecycleOwner, MapLocationCallbacks(this, 8))
        val selectedItem = (viewModel as LocationViewModelImpl).selectedItem
        val itemFilter = (viewModel as LocationViewModelImpl).itemFilter
        // combine emits only after both flows have a value, then again whenever either changes.
        combine(selectedItem, itemFilter, FlowCombiners(3, null, 1)).asLiveData()
            .observe(viewLifecycleOwner, MapLocationCallbacks(this, 9))
        val searchResults = (viewModel as LocationViewModelImpl).searchResults
        val selected = (viewModel as LocationViewModelImpl).selectedItem
        val combined = combine(searchResults, selected, FlowCombiners(3, null, 2))
        // Collection runs only while the view lifecycle is at least RESUMED, on the immediate main
        // dispatcher, and restarts on each return to that state.
        LifecycleCollection.collectIn(
            combined, viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, BillInput(this, 5)
        )
        lifecycleScope.launch { LifecycleStarter(this@LocationsFragment).start() }
        lifecycleScope.launch(block = CombineFlowsBlock(this, null))
        // Reading value creates the lazy adapter here if nothing has created it yet.
        listAdapter.value.addLoadStateListener(MapLocationCallbacks(this, 10))
    }

    // The screen's helpers (MapLocationCallbacks, MarkerMapper, BottomSheetEventHandler,
    // ResumedCollector, CardScrollObserver, ...) name some of the fields above differently.
    /** The screen's view-model. */
    val viewModel: LocationViewModel
        get() = presenter

    /** True while the list loads a page (MapLocationCallbacks kind 10). */
    val stateFlow: MutableStateFlow<Boolean>
        get() = isLoading

    /** The map's markers, each with the venue it shows; MapListenerStub looks taps up in it. */
    val cacheManager: MutableStateFlow<Map<MapMarkerController, SummarisedLocationData>>
        get() = filterValues
    /**
     * markers and cacheManagerState return the same flow object as filterValues, so a write
     * through any alias is seen through all of them.
     */
    val markers: MutableStateFlow<Map<MapMarkerController, SummarisedLocationData>>
        get() = filterValues
    val cacheManagerState: MutableStateFlow<Map<MapMarkerController, SummarisedLocationData>>
        get() = filterValues

    /** The map, inserted and awaited on first use. */
    val resultFlow: Lazy<Deferred<GoogleMap>>
        get() = mapCamera

    /** True once the list holds at least one venue. */
    val nonEmptyFlow = MutableStateFlow(false)

    /** Set while a refresh runs, so the first venue it loads is selected once it ends. */
    val selectionTriggered = MutableStateFlow(false)

    /** The circle drawn around the user's position; replaced when the position moves. */
    var currentMarker: Circle? = null

    /**
     * The contract is the fragment itself, through viewContract.
     */
    override fun createViewContract(): BaseFragmentContract = viewContract

    /**
     * The application context is not tied to this fragment's activity, so it can be held past the
     * view's lifetime.
     */
    fun appContext(): Context = requireContext().applicationContext

    /** Runs [block] with the map once it is inserted and ready. */
    fun runWithMap(block: (GoogleMap) -> Unit) = launchLocationTask { map -> block(map as GoogleMap) }

    /**
     * One signal when collection starts, then one per scroll of the results list, so the card's
     * movement is read again (SuspendAdapter turns each into half the distance the card moved).
     */
    fun scrollOffsets(): Flow<Int> = callbackFlow {
        // trySend does not suspend inside the listener callback; it emits dy, the vertical scroll
        // in pixels.
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                trySend(dy)
            }
        }
        binding.resultsList.addOnScrollListener(listener)
        // awaitClose keeps the flow open and removes the listener when the collector is cancelled.
        awaitClose { binding.resultsList.removeOnScrollListener(listener) }
    }.onStart { emit(0) }

    /** The map behind the sheet follows the card at half its speed (offset is already halved). */
    fun onCardScrolled(offset: Int) {
        // Offsets accumulate: three calls with 10 move the content up by 30px in total.
        binding.content.translationY -= offset
    }
}
