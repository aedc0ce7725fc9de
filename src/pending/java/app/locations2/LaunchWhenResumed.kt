/*
 * Waits until the fragment's lifecycle is at least resumed, then starts the location-loading job
 * in the lifecycle scope without waiting for it to finish.
 */
package app.locations2

import app.location.summary.SummarisedLocationData

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal suspend fun LocationsFragment.LaunchWhenResumed(
    locations: ArrayList<SummarisedLocationData>,
    availableFilters: Ref.ObjectRef<List<String>?>,
    filterMap: LinkedHashMap<String, Any?>
) {
    lifecycle.withResumed {
        // The work is launched as a new coroutine because the block given to withResumed cannot
        // suspend.
        lifecycleScope.launch {
            LoadLocationsJob(
                locations,
                availableFilters,
                filterMap
            )
        }
    }
}
