/*
 * Suspends while collecting the LocationSnapshotHandler's mapState into a kind-9
 * LocationsFlowCollector, for as long as the collection runs.
 */
package app.locations2

import kotlinx.coroutines.CoroutineScope

class MapStateCollector(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> Unit {

    // Collects until cancelled; the shared flow never completes.
    override suspend fun invoke(p1: CoroutineScope) {
        val locationViewModel = fragment.presenter as LocationSnapshotHandler
        val mapStateDelegate = locationViewModel.mapState
        val collector = LocationsFlowCollector(fragment, 9)
        mapStateDelegate.collect(collector)
    }
}
