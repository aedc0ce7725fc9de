/*
 * Places one marker per location on a Google map once the map is ready, in one of two modes chosen
 * by kind. Kind 0 treats target as the locations dialog. It turns on zoom controls, and also the
 * my-location layer when coarse location is granted. It records each marker's controller in the
 * fragment's markerLocations for later info-window lookup, centres on the fragment's first
 * location and makes the fragment the info-window click listener. Any other kind treats target as
 * a MapView: it wipes that view's lookupMap and the map itself, then rebuilds the markers keyed by
 * location, drawing a pin when a location has no icon URL.
 */
package app.locations

import android.os.RemoteException
import app.drawable.MapMarkerController
import app.logging.Logger
import app.response.AppUtils
import app.locations.MarkerViews as ViewUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView
import com.dorvono.peppersdk.model.locations.Location

class LocationMarkersCallback(
    private val kind: Int,
    private val locations: List<Location>,
    private val target: Any,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            0 -> {
                // The cast is not checked against kind: a target of another type throws
                // ClassCastException here, as does the MapView cast below for any non-zero kind.
                val fragment = target as LocationsDialogFragment
                // 0 is PackageManager.PERMISSION_GRANTED; without that grant the my-location layer
                // stays off, since enabling it needs a location permission.
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        "android.permission.ACCESS_COARSE_LOCATION",
                    ) == 0
                ) {
                    map.isMyLocationEnabled = true
                }
                map.uiSettings.isZoomControlsEnabled = true
                val iterator = locations.iterator()
                while (iterator.hasNext()) {
                    val location = iterator.next()
                    val latitude = location.latitude
                    val longitude = location.longitude
                    val context = fragment.context
                    val resources = fragment.resources
                    // Marker size is 32.0f passed through AppUtils.dpToPx and truncated by toInt;
                    // it is worked out again for every location and again for the icon.
                    val size = AppUtils.dpToPx(32.0f, resources).toInt()
                    val marker = map.addMarker(
                        ViewUtils.createMarkerOptions(context, location.title, latitude, longitude, size)
                    )
                    // addMarker can return null; such a location gets no controller and no entry
                    // in markerLocations, so its info window cannot be traced back to it.
                    val controller =
                        if (marker != null) {
                            MapMarkerController(marker)
                        } else {
                            null
                        }
                    if (controller != null) {
                        val iconUrl = location.mapPinIconUrl
                        // A null or blank icon URL keeps the marker from createMarkerOptions;
                        // unlike the MapView branch, no pin bitmap is drawn here.
                        if (iconUrl != null && !iconUrl.isBlank()) {
                            val iconContext = fragment.requireContext()
                            val iconResources = fragment.resources
                            val iconSize = AppUtils.dpToPx(32.0f, iconResources).toInt()
                            controller.showMarker(iconSize, iconContext, iconUrl)
                        }
                        val markerLocations = fragment.markerLocations
                        // The fragment's onInfoWindowClick reads this map to turn a tapped marker
                        // back into its location.
                        markerLocations.put(controller, location)
                    }
                }
                // This reads the fragment's own list, not the locations passed in, and with an
                // empty list the camera stays where it was; for example, a first location at 51.5,
                // -0.12 centres the camera there at zoom 13.
                val fragmentLocations = fragment.locations
                val location = fragmentLocations.firstOrNull()
                if (location != null) {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(location.latitude, location.longitude),
                            13.0f
                        )
                    )
                }
                // Hands the fragment to the map as its info-window click listener.
                map.setOnInfoWindowClickListener(fragment)
            }

            else -> {
                val view = target as MapView
                // lookupMap maps locations to controllers; every old marker is removed before the
                // map is cleared, and the lookup is emptied so that it holds only the markers
                // added below.
                val markers = view.lookupMap
                val entries = markers.entries
                val entryIterator = entries.iterator()
                while (entryIterator.hasNext()) {
                    // Values are cast unchecked; a value that is not a controller throws here,
                    // before anything has been cleared.
                    val value = entryIterator.next().value as MapMarkerController
                    value.removeMarker()
                }
                markers.clear()
                map.clear()
                val iterator = locations.iterator()
                while (iterator.hasNext()) {
                    val location = iterator.next()
                    // Each location is logged under the MapView tag before its marker is added.
                    val message = "addLocation() called with: location = " + location.id
                    if ("MapView".isBlank()) {
                        Logger.tree.log(message)
                    } else {
                        val tree = Logger.tree
                        tree.tag("MapView")
                        tree.log(message)
                    }
                    val latitude = location.latitude
                    val longitude = location.longitude
                    val context = view.context
                    val resources = view.resources
                    val size = AppUtils.dpToPx(32.0f, resources).toInt()
                    val marker = map.addMarker(
                        ViewUtils.createMarkerOptions(context, location.title, latitude, longitude, size)
                    )
                    // Only a marker that was actually added gets a controller and a lookupMap
                    // entry.
                    if (marker != null) {
                        val controller = MapMarkerController(marker)
                        val iconUrl = location.mapPinIconUrl
                        if (iconUrl != null && !iconUrl.isBlank()) {
                            val iconContext = view.context
                            val iconResources = view.resources
                            val iconSize = AppUtils.dpToPx(32.0f, iconResources).toInt()
                            controller.showMarker(iconSize, iconContext, iconUrl)
                        } else {
                            val pinContext = view.context
                            val pinResources = view.resources
                            val pinSize = AppUtils.dpToPx(32.0f, pinResources).toInt()
                            // Fallback icon: the drawn pin when createPinBitmap returns a bitmap;
                            // otherwise, or on any exception, the default marker, so every added
                            // marker without an icon URL still gets an icon set.
                            val descriptor = try {
                                val bitmap = ViewUtils.createPinBitmap(pinContext, pinSize)
                                if (bitmap != null) {
                                    BitmapDescriptorFactory.fromBitmap(bitmap)
                                } else {
                                    BitmapDescriptorFactory.defaultMarker()
                                }
                            } catch (e: Exception) {
                                BitmapDescriptorFactory.defaultMarker()
                            }
                            controller.get().setIcon(descriptor)
                        }
                        // Keyed by location, so an equal location later in the list replaces the
                        // earlier controller in lookupMap while both markers stay on the map.
                        markers[location] = controller
                    }
                }
            }
        }
    }
}
