package app.locations2

import kotlinx.coroutines.CoroutineScope

/**
 * A task on the venue map (LocationsFragment.launchLocationTask): waits until the screen's map is
 * inserted and ready, then hands the map to [block]. [continuation] is
 * always null: each task starts fresh.
 */
internal class LocationTaskCoroutine(
    private val continuation: Any?,
    private val block: (Any?) -> Unit,
    private val fragment: LocationsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every task waits for the one map of the screen (inserted on first use, mapCamera).
        block(fragment.resultFlow.value.await())
    }
}
