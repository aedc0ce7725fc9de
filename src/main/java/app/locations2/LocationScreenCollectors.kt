package app.locations2

import android.content.res.Resources
import android.location.Location
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.ResourceManager
import app.disposal.Optional2
import app.drawable.MapMarkerController
import app.location.summary.LocationsListData
import app.location.summary.SummarisedLocationData
import app.ui.theme.ViewColorizer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// The venue screen's (LocationsFragment) collectors and map steps under the names its helpers
// build them by. Most of the screen's flows end in BottomSheetEventHandler; its helpers name that
// collector BillInput, BottomSheetSelectionHandler or LocationsFlowCollector, with the fragment
// first.

/** The screen's flow collector of [kind] (see BottomSheetEventHandler). */
fun BillInput(fragment: LocationsFragment, kind: Int): FlowCollector<Any?> = BottomSheetEventHandler(kind, fragment)

/** Kind 0: location permission was granted, so the map's my-location layer is set again. */
fun BottomSheetSelectionHandler(fragment: LocationsFragment, kind: Int): FlowCollector<Any?> =
    BottomSheetEventHandler(kind, fragment)

/** Kind 9: each message of the view-model's mapState is shown in a dialog. */
fun LocationsFlowCollector(fragment: LocationsFragment, kind: Int): FlowCollector<Any?> =
    BottomSheetEventHandler(kind, fragment)

/** A map step of the screen: kind 4 sets the map's my-location button and layer (MapLocationCallbacks). */
fun EventHandlerAction(fragment: LocationsFragment, kind: Int): (Any?) -> Unit = MapLocationCallbacks(fragment, kind)

/** The lazily read values of the screen (FragmentLambda); kind 6 is the loaded venues. */
fun LocationSuppliers(fragment: LocationsFragment, kind: Int): () -> Any? = FragmentLambda(fragment, kind)

/** The map's padding around the search card (top) and the sheet's peek (bottom). */
typealias MapPaddingCallback = MapPaddingSetter

/** A started map task of the screen (LocationsFragment.launchLocationTask). */
typealias LocationSnapshot = Job

/**
 * Pairs of two of the venue screen's flows: kind 1, the favourites-only switch is shown when the
 * list is shown (location permission) and favourites can be used; kind 2, the two values as a Pair.
 */
class FlowCombiners(private val arity: Int, private val continuation: Any?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        1 -> p1 == true && p2 == true
        else -> Pair(p1, p2)
    }
}

/** Kind 2: moves the camera to [location], animated when [animate]. */
class FilterOptionsAction(private val location: Location, private val animate: Boolean, private val kind: Int) :
    (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {
        val update = CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }
}

/** Kind 0: the map's zoom level becomes [value]. */
class IntValueAction(private val value: Int, private val kind: Int) : (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {
        map.moveCamera(CameraUpdateFactory.zoomTo(value.toFloat()))
    }
}

/**
 * Kind 16: draws [options] (the circle around the user's position) on the map and keeps it as
 * the screen's currentMarker, so the next position replaces it.
 */
class LambdaDispatcher(private val fragment: LocationsFragment, private val kind: Int, private val options: CircleOptions) :
    (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {
        fragment.currentMarker = map.addCircle(options)
    }
}

/**
 * Adds a marker for each venue of [locations] that has none yet; [markers] are the markers kept,
 * [changed] tells whether some were removed, so the markers are published even with no new venue.
 */
class Sync(
    private val fragment: LocationsFragment,
    private val locations: List<SummarisedLocationData>,
    private val markers: Map<MapMarkerController, SummarisedLocationData>,
    private val changed: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val entries = locations.map { data ->
            Pair(MarkerOptions().position(LatLng(data.location.latitude, data.location.longitude)).title(data.location.title), data)
        }
        fragment.runWithMap(MarkerMapper(entries, changed, fragment, LinkedHashMap(markers)))
    }
}

/** The screen's theme as the location icon reads it (its primary colour). */
class ScreenTheme(private val colorizer: ViewColorizer) {
    val theme: ScreenTheme
        get() = this
    val primaryColor: Int
        get() = colorizer.primaryColor()
}

val LocationsFragment.uiThemeHelper: ScreenTheme
    get() = ScreenTheme(uiDecorator)

/** The resource manager is itself the app's Resources. */
val ResourceManager.resources: Resources
    get() = this

/** The peek height of a view's bottom-sheet behaviour. */
var CoordinatorLayout.Behavior<*>.peekHeight: Int
    get() = (this as BottomSheetBehavior<*>).peekHeight
    set(value) {
        (this as BottomSheetBehavior<*>).peekHeight = value
    }

/**
 * The inputs of the list's placeholder, in the order BottomSheetEventHandler kind 4 reads them:
 * whether the list holds venues, whether filters are applied, whether only favourites are shown,
 * whether a page is loading, and whether the position is known (nothing near it).
 */
object LocationsBinder {
    fun BindViewState(
        sheetExpanded: Boolean,
        isReady: Boolean,
        isFirstRun: Boolean,
        sheetVisible: Boolean,
        hasFineLocation: Boolean,
    ): List<Boolean> = listOf(sheetExpanded, isReady, isFirstRun, sheetVisible, hasFineLocation)
}

/** Location permission and the selections the filters collector waits for. */
data class FiltersState(val hasLocation: Boolean, val anySelected: Any?, val second: Any?, val first: Any?)

/**
 * Kind 4: once both location permissions were checked (first coarse, second fine), the list is
 * shown when either is granted, and the list is fetched again with the position.
 */
class FilterStateStep(private val kind: Int, private val viewModel: LocationViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as FiltersState
        viewModel.selectedItem.value = state.first == true || state.second == true
        viewModel.counter.value = System.currentTimeMillis()
    }
}

/** A search field row of the list; the list marks it so the search menu item hides. */
class SearchBarItem : LocationsListData()

/** The selected venue, as the search state the camera follows. */
val LocationViewModel.searchState: Flow<Optional2<SummarisedLocationData>>
    get() = anchorState

/** Kind 0: a selected venue becomes its position, to which the camera animates. */
class SearchTransform(private val continuation: Any?, private val fragment: LocationsFragment, private val kind: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val venue = (value as Optional2<*>).value as SummarisedLocationData? ?: return
        val position = Location("venue")
        position.latitude = venue.location.latitude
        position.longitude = venue.location.longitude
        collector.emit(Pair(position, true))
    }
}

/** Messages of the view-model shown in a dialog (failed favourite changes). */
val LocationSnapshotHandler.mapState: Flow<String>
    get() = (this as LocationViewModel).errorMessages

internal suspend fun mapStateCollector(fragment: LocationsFragment) = coroutineScope {
    MapStateCollector(fragment).invoke(this)
}

/** The markers' icons follow the selected venue. */
internal suspend fun LocationsFragment.ResumedCollectBlock() = SharedFlowCollector()

/**
 * The list's state for the placeholder (LocationStateCollector): expanded holds whether the list
 * has venues and sheetVisible whether a page loads; the circle around the user's position follows
 * the position while fine location is granted.
 */
fun ResumedStateCollector(fragment: LocationsFragment): suspend CoroutineScope.() -> Unit = {
    launch { fragment.nonEmptyFlow.collect { fragment.expanded.value = it } }
    launch { fragment.stateFlow.collect { fragment.sheetVisible.value = it } }
    val viewModel = fragment.viewModel
    combine(viewModel.fineLocationFlow, viewModel.devicePosition) { fine, position -> Pair(fine, position) }
        .collect(BottomSheetEventHandler(6, fragment))
}

/** The loaded venues, each time loading ends with some. */
val LocationsFragment.locationFlow: Flow<List<SummarisedLocationData>>
    get() = nonEmptyFlow.filter { it }.map {
        @Suppress("UNCHECKED_CAST")
        (FragmentLambda(this, 6).invoke() as List<SummarisedLocationData>)
    }

/** The camera takes in all loaded venues. */
fun LocationsFragment.cluster(locations: List<SummarisedLocationData>) {
    if (locations.isEmpty()) return
    val bounds = LatLngBounds.Builder()
    locations.forEach { bounds.include(LatLng(it.location.latitude, it.location.longitude)) }
    val padding = app.response.AppUtils.dpToPx(48f, resources).toInt()
    runWithMap { map ->
        // Before the map is laid out it has no size, and bounds can't be fitted; the camera stays.
        try {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding))
        } catch (e: IllegalStateException) {
        }
    }
}

/**
 * (whether the list has venues, the sheet's state): the drag pill shows on a collapsed sheet with
 * venues, and the map button while the sheet covers the map.
 */
suspend fun LocationsFragment.handleSuspendedOrderEvent(state: Pair<Boolean, Int>) {
    BottomSheetEventHandler(2, this).emit(state)
    animateVisibility(state.second == BottomSheetBehavior.STATE_EXPANDED)
}

/** Waits for the screen's map tasks in the order they were started. */
suspend fun queueConsumer(tasks: ReceiveChannel<Job>) {
    for (task in tasks) {
        task.join()
    }
}

/** The markers' icons follow the selection while the view is resumed. */
fun ResumedCollector(fragment: LocationsFragment, continuation: Nothing?): suspend CoroutineScope.() -> Unit = {
    fragment.LifecycleResumeBlock()
}

/** The camera follows the selected venue while the view is resumed. */
fun CombineFlowsBlock(fragment: LocationsFragment, continuation: Nothing?): suspend CoroutineScope.() -> Unit = {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        fragment.collectSearchState()
    }
}

/**
 * The filter button's task (LocationClickListener's filters branch builds it with the fragment
 * and no continuation): the filters dialog, once the tag groups are loaded.
 */
class ObserveSelectedLocations(private val fragment: LocationsFragment, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.ObserveSelectedLocations()
    }
}
