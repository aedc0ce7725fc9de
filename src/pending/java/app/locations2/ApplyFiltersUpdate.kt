/*
 * Wraps the marker pairs, the available-filters holder and the filter map into one filters result
 * and passes it to the fragment's location update.
 */
package app.locations2

import app.location.summary.SummarisedLocationData

import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

internal suspend fun LocationsFragment.ApplyFiltersUpdate(
    markers: List<Pair<Any, SummarisedLocationData>>,
    availableFilters: Ref.ObjectRef<List<String>?>,
    filterMap: LinkedHashMap<String, Any?>
) {
    updateLocations(ApplyFiltersResult(markers, availableFilters, this, filterMap))
}
