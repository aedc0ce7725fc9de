/*
 * Dispatches the fragment's single-argument UI callbacks by kind. They cover opening, selecting
 * and dialling a location, search text, the favourites toggle, map setup and camera tracking, map
 * padding, and permission-driven visibility. Kind 10 handles paging load states. It publishes
 * loading and non-empty flags, reconciles the fragment's marker map against the loaded locations,
 * triggers first-item selection after a refresh, and reports load errors. Marker creation is
 * handed to a Sync coroutine launched on the fragment's lifecycle scope, and the marker map is
 * only read and modified while holding the fragment's monitor.
 */
package app.locations2

import app.checkin.LocationPermission
import app.analytics.AnalyticsTracker
import androidx.paging.CombinedLoadStates as LoadState
import androidx.paging.LoadState.Error as ErrorState
import androidx.paging.LoadState.Loading as LoadingState
import app.disposal.Optional2
import app.location.summary.SummarisedLocationData
import com.google.android.gms.maps.GoogleMap
import app.response.AppUtils
import app.util2.ErrorLogger
import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.locations.Location
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Each kind is a separate single-argument callback of LocationsFragment.
class MapLocationCallbacks(
    val kind: Int,
    val fragment: LocationsFragment
) : (Any?) -> Unit {

    // The screen builds these as MapLocationCallbacks(fragment, kind).
    constructor(fragment: LocationsFragment, kind: Int) : this(kind, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The external links helper is obtained through get() each time, and the location
                // is opened in a maps app.
                fragment.externalLinksUtils.get().openInMaps(p1 as Location)
            }
            1 -> {
                val location = p1 as Location
                val locationsFragment = fragment
                AnalyticsTracker.logEvent(
                    "Location_Selected",
                    "item_id" to location.id,
                    "source" to "list"
                )
                // A selection callback set on the fragment takes precedence. Navigation to the
                // location's screen happens only when no such callback is set.
                val selectionCallback = locationsFragment.selectionCallback
                if (selectionCallback != null) {
                    selectionCallback.invoke(location)
                } else {
                    locationsFragment.navigationCallback.openLocation(location.id)
                }
            }
            2 -> {
                fragment.onSearchTextChanged(p1 as String)
            }
            3 -> {
                fragment.viewBinding.showFavsOnlyBtn.isChecked = p1 as Boolean
            }
            4 -> {
                val mapView = p1 as GoogleMap
                val locationsFragment = fragment
                // Enabling the my-location layer without a granted permission throws a
                // SecurityException. Any exception here is swallowed, so the map keeps its
                // previous settings.
                try {
                    // The my-location button follows the fine permission, while the blue-dot layer
                    // is switched on with the coarse permission alone and never switched off here.
                    mapView.uiSettings.setMyLocationButtonEnabled(
                        locationsFragment.permissionsManager.hasPermission(LocationPermission.LOCATION_FINE)
                    )
                    if (locationsFragment.permissionsManager.hasPermission(LocationPermission.LOCATION_COARSE)) {
                        mapView.isMyLocationEnabled = true
                    }
                } catch (e: Exception) {
                }
            }
            5 -> {
                // The camera position as the map holds it now.
                val position: CameraPosition? = (p1 as GoogleMap).cameraPosition
                val target = position!!.target
                val snapshot = (fragment.presenter as LocationViewModel).stateDelegate
                val location = snapshot.value?.value
                // The state is written only when the target moved. If the stored point and the
                // target are both 51.5, -0.1, no new value is emitted.
                if (location == null || location.latitude != target.latitude || location.longitude != target.longitude) {
                    // The map centre is wrapped as a platform Location tagged with the provider
                    // name "map".
                    snapshot.value = android.location.Location("map").apply {
                        latitude = target.latitude
                        longitude = target.longitude
                    }.let(::Optional2)
                }
            }
            6 -> {
                val map = p1 as GoogleMap
                // Starts from an empty map; the marker sync (kind 10) adds the venues' markers.
                map.clear()
                // A marker tap selects its venue; a camera move started by a gesture or an API
                // animation collapses the sheet (VenueMapListeners).
                map.setOnMarkerClickListener(VenueMapListeners(fragment.mapListener))
                map.setOnCameraMoveStartedListener(VenueMapListeners(fragment.markerListener))
                // Zoom controls are enabled each time this setup runs, after the listeners are
                // attached.
                map.uiSettings.isZoomControlsEnabled = true
            }
            7 -> {
                val pair = p1 as Pair<*, *>
                val peekOffset = (pair.first as Number).toInt()
                val searchBottom = (pair.second as Number).toInt()
                val locationsFragment = fragment
                // The map padding is applied through runWithMap, so it takes effect once the map
                // is available.
                locationsFragment.runWithMap(MapPaddingCallback(searchBottom, locationsFragment, peekOffset))
            }
            8 -> {
                val flag = p1 as Boolean
                // True shows the map, search card and content and hides the permissions rationale;
                // false does the reverse.
                AppUtils.setVisible(fragment.viewBinding.mapViewContainer, flag)
                AppUtils.setVisible(fragment.viewBinding.searchCardContainer, flag)
                AppUtils.setVisible(fragment.viewBinding.contentContainerParent, flag)
                AppUtils.setVisible(fragment.viewBinding.permissionsRationaleContainer, !flag)
            }
            9 -> {
                AppUtils.setVisible(fragment.viewBinding.showFavsOnlyBtn, p1 as Boolean)
            }
            10 -> {
                val loadState = p1 as LoadState
                // The loading flag is true if any of append, prepend or refresh is loading.
                val loading = loadState.append is LoadingState ||
                    loadState.prepend is LoadingState ||
                    loadState.refresh is LoadingState
                fragment.stateFlow.value = loading

                // The loaded list is fetched at most once per load state, and only if the
                // non-loading branch or the selection step below needs it.
                val locationsLazy = lazy(LocationSuppliers(fragment, 6))

                if (!loading) {
                    fragment.nonEmptyFlow.value = (locationsLazy.value as List<*>).isNotEmpty()

                    val loadedLocations = locationsLazy.value as List<SummarisedLocationData>
                    // Holding the fragment's monitor keeps concurrent load states from reconciling
                    // the marker map at the same time.
                    synchronized(fragment) {
                        val existingData = fragment.markers.value.toMutableMap()
                        val hasRemoved = Ref.BooleanRef()
                        // If two loaded entries share an id, associateBy keeps the later one.
                        val indexedData = loadedLocations.associateBy { it.location.id }

                        // Drop markers whose location is no longer loaded.
                        val removedData = existingData.filter { !indexedData.containsKey(it.value.location.id) }
                        removedData.forEach { (markerController, _) ->
                            existingData.remove(markerController)
                            // A dropped entry is removed from the copy and its marker is removed
                            // from the map.
                            markerController.removeMarker()
                        }

                        // Sync receives this flag along with the remaining entries.
                        hasRemoved.element = removedData.isNotEmpty()

                        val existingIds = existingData.map { it.value.location.id }.toHashSet()
                        // Existing ids {1, 2} with loaded ids {2, 3} drop marker 1 and leave only
                        // location 3 as new.
                        val newLocations = loadedLocations.filterNot { it.location.id in existingIds }
                        fragment.lifecycleScope.launch(
                            block = Sync(fragment, newLocations, existingData, hasRemoved)
                        )
                    }
                }

                // selectionTriggered is armed when a refresh starts loading; the next state with
                // refresh no longer loading disarms it and selects the first loaded location.
                if (!fragment.selectionTriggered.value) {
                    // For example, a refresh-loading state arms the trigger, and a later state
                    // with refresh not loading then selects the first location.
                    fragment.selectionTriggered.value = loadState.refresh is LoadingState
                } else if (loadState.refresh !is LoadingState) {
                    fragment.selectionTriggered.value = false
                    // An empty list (a search that found nothing) selects no location.
                    val summarisedLocationData = (locationsLazy.value as List<SummarisedLocationData>).firstOrNull()
                    // The list returns to the top before the first location is selected.
                    fragment.viewBinding.locationsList.scrollToPosition(0)
                    fragment.presenter.selectLocation(summarisedLocationData)
                }

                ((loadState.append as? ErrorState)
                    ?: (loadState.prepend as? ErrorState)
                    ?: (loadState.refresh as? ErrorState))?.let {
                    ErrorLogger.error(it.error, "Error on loading locations")
                    val error = it.error
                    // A PepperError shows its own message when it has one. Any other error, or a
                    // PepperError without a message, shows the fallback string resource.
                    if (error is PepperError) {
                        fragment.showError(
                            error.message ?: fragment.appContext().getString(
                                2131952346
                            )
                        )
                    } else {
                        fragment.showError(
                            fragment.appContext().getString(
                                2131952346
                            )
                        )
                    }
                }
            }
            else -> {
                val location = p1 as Location
                val externalLinksUtils = fragment.externalLinksUtils.get()
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val uri = Uri.parse("tel:" + location.phone())
                val intent = Intent(Intent.ACTION_DIAL, uri)
                externalLinksUtils.context.startActivity(intent)
            }
        }
    }
}
