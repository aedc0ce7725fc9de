package app.checkin

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import io.reactivex.ObservableEmitter

/**
 * The location request callback
 */
class LocationCallbackAdapter(
    /**
     * An emitter to push events on location change.
     */
    private val emitter: ObservableEmitter<Location>
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Only the newest location in a batch is emitted, and an empty batch emits nothing.
        result.locations.lastOrNull()?.let {
            emitter.onNext(it)
        }
    }
}
