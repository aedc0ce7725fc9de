package app.checkin

import com.google.android.gms.location.LocationSettingsResponse
import io.reactivex.functions.Function

/**
 * Maps a location-settings answer to what the check-in steps need; kind 25 (LocationProvider's
 * settings check): whether location can be used now. A settings check that succeeds with no
 * states reported counts as usable.
 */
class SettingsMappers(private val kind: Int) : Function<LocationSettingsResponse, Any> {
    override fun apply(response: LocationSettingsResponse): Any =
        response.locationSettingsStates?.isLocationUsable ?: true
}
