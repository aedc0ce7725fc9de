/*
 * Adds each (MarkerOptions, SummarisedLocationData) pair to a GoogleMap. Each created marker is
 * wrapped in a MapMarkerController, tagged with an unselected FilterOptions and recorded in the
 * shared markers map. The shared changed flag is then updated and, if set, the whole map goes to
 * the fragment's cacheManager.
 */
package app.locations2

import app.drawable.MapMarkerController

import app.location.summary.SummarisedLocationData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.jvm.internal.Ref

class MarkerMapper(
    val entries: List<*>,
    val changed: Ref.BooleanRef,
    val fragment: LocationSearchFragment,
    val markers: LinkedHashMap<MapMarkerController, SummarisedLocationData>
) : (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {

        entries.forEach {

            val pair = it as Pair<MarkerOptions, SummarisedLocationData>
            var tempMap: MapMarkerController?

            map.addMarker(pair.first)
                ?.apply {
                    tempMap = MapMarkerController(this)
                    markers[tempMap!!] = pair.second
                    tempMap!!.setMarkerListener(FilterOptions(null, false, false))
                }
        }

        // A flag already set by earlier steps stays set; a non-empty list sets it even when
        // addMarker returned null for every entry.
        changed.element = changed.element || entries.isNotEmpty()

        if (changed.element)
            fragment.cacheManager.value = markers
    }
}
