/*
 * Builds marker icons for the locations on the IO dispatcher, then applies the filters update on
 * the main thread. The UI update starts only after every icon is ready.
 */
package app.locations2

import app.location.summary.SummarisedLocationData

import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocationsFragment.LoadLocationsJob(
    locations: ArrayList<SummarisedLocationData>,
    availableFilters: Ref.ObjectRef<List<String>?>,
    filterMap: LinkedHashMap<String, Any?>
) {
    val markers = withContext(Dispatchers.IO) {
        MarkerIconLoader(locations, this@LoadLocationsJob)
    }

    withContext(Dispatchers.Main.immediate) {
        ApplyFiltersUpdate(markers, availableFilters, filterMap)
    }
}
