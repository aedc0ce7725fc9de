package app.checkin

import android.app.Activity
import android.location.Location
import app.tasks.TaskRxAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import io.reactivex.Maybe

/**
 * Wraps the Google Play Services fused location provider to fetch the last known position.
 */
class LastLocationSource(val activity: Activity) {

    val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)
    val backupLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

    /** The fused provider, under the name the one-shot fix reads it by. */
    val fusedLocationClient: FusedLocationProviderClient
        get() = locationClient

    /** Checks and resolves the device's location settings. */
    val settingsClient: SettingsClient = LocationServices.getSettingsClient(activity)

    /**
     * Completes empty instead of erroring when location permission is missing or the task fails,
     * so subscribers only ever see one location or nothing.
     */
    fun lastLocation(): Maybe<Location> {
        try {
            val task = locationClient.lastLocation
            return TaskRxAdapter.adapt(task, activity)
                .toMaybe()
                .onErrorComplete()
        } catch (fail: SecurityException) {
            return Maybe.empty()
        }
    }
}
