/*
 * Routes values from the location-search screen's flows into the fragment, choosing the handling
 * by the type code fixed at construction. Each emitted value is cast to the shape that code
 * expects (a Boolean, a Pair, a five-element List, a Number or a marker map). The value then
 * either updates views through the fragment's binding or goes to launchWithCallback inside an
 * action object. Codes without a branch treat the value as a String and show it in a dialog. A
 * value of the wrong shape for the code makes the cast throw inside emit.
 */
package app.locations2

import app.drawable.MapMarkerController

import android.location.Location
import android.transition.Fade
import android.transition.TransitionManager
import app.checkin.LocationPermission
import app.disposal.Optional2
import app.location.summary.SummarisedLocationData
import app.response.AppUtils
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetEventHandler(val type: Int, val receiver: LocationSearchFragment) :
    FlowCollector<Any?> {

    /** Some of the screen's collectors name the fragment first. */
    constructor(receiver: LocationSearchFragment, type: Int) : this(type, receiver)

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // The Boolean itself is unused; the cast only checks the value's shape before
                // EventHandlerAction with code 4 is launched.
                value as Boolean
                receiver.launchWithCallback(EventHandlerAction(receiver, 4))
            }
            1 -> (value as Pair<Location?, Boolean>)
                .run {
                    // A null location drops the event; otherwise the location and the flag go to
                    // FilterOptionsAction with code 2.
                    first?.let { location ->

                        receiver.launchWithCallback(
                            FilterOptionsAction(location, second, 2)
                        )

                    }
                }
            2 -> (value as Pair<Boolean, Int>)
                .run {
                    receiver.binding
                        .run {
                            // The fade is scoped to the bottom sheet and targets only the drag
                            // pill, so only the pill's show or hide is animated.
                            TransitionManager.beginDelayedTransition(bottomSheet, Fade().addTarget(dragPillIv))
                            // The pill shows only when first is true and the sheet is collapsed;
                            // for example (true, STATE_EXPANDED) hides it.
                            AppUtils.setVisibleOrGone(dragPillIv, first && second == BottomSheetBehavior.STATE_COLLAPSED)
                        }
                }
            // Any Number is narrowed with toInt, so 2.7 becomes 2 and a Long keeps only its low 32
            // bits.
            3 -> receiver.launchWithCallback(IntValueAction((value as Number).toInt(), 0))
            4 -> (value as List<*>)
                .run {
                    // Flags are read by position, so the emitter must keep this order: items,
                    // secondary, primary, loading, fallback; a shorter list throws
                    // IndexOutOfBoundsException.
                    val hasItems = get(0) as Boolean
                    val secondaryState = get(1) as Boolean
                    val primaryState = get(2) as Boolean
                    val isLoading = get(3) as Boolean
                    val fallbackState = get(4) as Boolean
                    receiver
                        .run {
                            AppUtils.setVisibleOrGone(binding.progressBar, isLoading)
                            // The placeholder is hidden while loading and whenever there are
                            // items, so only an idle empty result shows it.
                            AppUtils.setVisibleOrGone(binding.tvPlaceholder, !isLoading && !hasItems)
                            // Text precedence is primary, then secondary, then fallback, then the
                            // default string; with primary and fallback both true, the primary
                            // string is chosen.
                            binding.tvPlaceholder.text = when {
                                primaryState -> getString(2131952500)
                                secondaryState -> getString(2131952505)
                                fallbackState -> getString(2131952384)
                                else -> getString(2131952516)
                            }
                        }
                }
            5 -> (value as Pair<*, Boolean>)
                .run {
                    receiver
                        .run {
                            when {
                                // Fine permission is checked before coarse, so with fine granted
                                // the icon is hidden whatever second says.
                                permissionsManager.isGranted(LocationPermission.LOCATION_FINE) ->
                                    AppUtils.setVisibleOrGone(binding.locationIv, false)
                                // With only coarse granted, the filled icon tinted with the
                                // theme's primary color shows or hides according to second.
                                permissionsManager.isGranted(LocationPermission.LOCATION_COARSE) -> {
                                    AppUtils.setVisibleOrGone(binding.locationIv, second)
                                    binding.locationIv.setImageResource(R.drawable.vd_gps_location_fill)
                                    binding.locationIv.imageTintList = AppUtils.colorStateListOf(uiThemeHelper.theme.primaryColor)
                                }
                                else -> {
                                    // With neither permission, the outline icon uses the fixed
                                    // blue color, again shown according to second.
                                    AppUtils.setVisibleOrGone(binding.locationIv, second)
                                    binding.locationIv.setImageResource(R.drawable.vd_gps_location)
                                    binding.locationIv.imageTintList = AppUtils.colorStateListOf(resourceManager.resources.getColor(R.color.cg_blue))
                                }
                            }
                        }
                }
            6 -> (value as Pair<Boolean, Location?>)
                .run {
                    val location = second
                    // Without a location nothing happens, not even removal of the current marker.
                    if (location != null) {
                        receiver.also { locationSearchFragment ->

                            locationSearchFragment.currentMarker = locationSearchFragment.currentMarker?.run {
                                remove()
                                null
                            }

                            // Draw a circle around the current location
                            if (first) {
                                // The radius is 80 meters, as Maps circle radii are in meters, and
                                // there is no stroke; drawing is handed to LambdaDispatcher with
                                // code 16.
                                val circleOptions = CircleOptions().apply {
                                    center(LatLng(location.latitude, location.longitude))
                                    fillColor(822035524)
                                    radius(80.0)
                                    strokeWidth(0f)
                                }
                                receiver.launchWithCallback(
                                    LambdaDispatcher(locationSearchFragment, 16, circleOptions)
                                )
                            }
                        }
                    }
                }
            7 ->
                (value as Boolean).run { receiver.launchWithCallback(CheckinPrefsAction(0, this)) }
            8 -> (value as Pair<Map<MapMarkerController, SummarisedLocationData>, Optional2<SummarisedLocationData>>)
                .run {
                    // With no selection uid is null, so no marker whose location id is non-null is
                    // enabled.
                    val uid = second.value?.location?.id
                    // A fresh map instance is built so that cacheManager receives a value distinct
                    // from the input when it is published.
                    val response = first.toMutableMap()
                    var hasChanged = false
                    // Refresh marker tags and icons when the selected location changes
                    response.forEach {

                        val url = (it.value as SummarisedLocationData).location.mapPinIconUrl
                        // Markers without a FilterOptions tag are skipped and keep their current
                        // icon.
                        val filterOptions = (it.key.get().tag as? FilterOptions) ?: return@forEach
                        val isEnabled = uid == it.value.location.id

                        // A selected tag with the same icon URL is redrawn only when its enabled
                        // flag flips; any other tag is replaced with the current URL and reloaded.
                        if (filterOptions.selected && filterOptions.title == url) {

                            // An unchanged enabled state needs no redraw, which avoids reloading
                            // the icon.
                            if (filterOptions.enabled == isEnabled) {
                                return@forEach
                            }

                            val updatedOptions = FilterOptions(
                                filterOptions.title,
                                isEnabled,
                                true
                            )
                            receiver.loadIconInto(it.key, filterOptions.title, isEnabled)
                            it.key.setMarkerListener(updatedOptions)
                            hasChanged = true
                        } else {

                            // Unselected tags and tags with a different URL are always refreshed,
                            // and the new tag is marked selected.
                            val updatedOptions = FilterOptions(
                                url, isEnabled, true
                            )
                            receiver.loadIconInto(it.key, url, isEnabled)
                            it.key.setMarkerListener(updatedOptions)
                            hasChanged = true
                        }
                    }
                    // The map is published only when some marker changed, which avoids re-emitting
                    // identical marker state.
                    if (hasChanged) {
                        receiver.cacheManager.value = response
                    }
                }
            else -> receiver.showDialog(value as String)
        }
    }
}
