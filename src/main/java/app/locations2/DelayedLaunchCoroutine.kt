/*
 * Waits 50 ms, then switches to the main dispatcher to add the map fragment and return the ready
 * map.
 */
package app.locations2

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedLaunchCoroutine(fragment: LocationsFragment): GoogleMap {
    delay(50L)
    return withContext(Dispatchers.Main) {
        mapFragmentInserter(fragment)
    }
}
