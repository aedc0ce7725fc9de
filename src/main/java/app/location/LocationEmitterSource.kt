package app.location

import android.location.Location
import android.os.Looper
import app.checkin.LastLocationSource
import app.checkin.LocationCallbackAdapter
import com.google.android.gms.location.LocationRequest
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Continuous device locations ([kind] 2: the location state's live updates): the fused provider
 * is asked for updates as [request] says, each batch's newest fix is emitted, and the updates stop
 * when the subscriber goes away. Without location permission the stream fails.
 */
class LocationEmitterSource(
    private val source: LastLocationSource,
    private val kind: Int,
    private val request: LocationRequest,
) : ObservableOnSubscribe<Location> {
    override fun subscribe(emitter: ObservableEmitter<Location>) {
        val callback = LocationCallbackAdapter(emitter)
        try {
            source.fusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            emitter.onError(e)
            return
        }
        emitter.setCancellable { source.fusedLocationClient.removeLocationUpdates(callback) }
    }
}
