/*
 * Bridges the map-ready callback to a coroutine by resuming the waiting continuation with the map,
 * which may be resumed only once.
 */
package app.locations2

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyCallback(private val continuation: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        continuation.resume(map)
    }
}
