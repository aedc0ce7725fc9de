package app.checkin

import android.location.Location
import app.buttons.ButtonType
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The check-in steps (CheckInStepMapper, LocationListMapper, LocationPickerSubscribe) drive the
 * one CheckInManager under this name.
 */
typealias CheckInController = CheckInManager

/** The device-location source of check-in, resolved on first use. */
val CheckInManager.locationHelper: Lazy<LocationProvider>
    get() = lazyOf(locationUpdatesManager)

/** One location fix; [forceCheck] asks for a fresh fine fix rather than a stored one. */
fun LocationProvider.requestLocation(forceCheck: Boolean): Maybe<Location> =
    fetchLocation(forceCheck).map { it as Location }

/**
 * Whether the last known fix is precise enough to tell venues apart: it must report an accuracy
 * within the check-in range (80 m). With no fix, or no accuracy, it is not.
 */
fun LocationProvider.hasAccurateLocation(): Boolean {
    val last = currentSession.getLastLocation() ?: return false
    return last.hasAccuracy() && last.accuracy <= CheckInManager.CHECK_IN_MAX_RANGE_METERS
}

/**
 * Check-in without a device position: the venues offering [type] are fetched without
 * coordinates (at most [pageSize], 3 as in the nearby query) and the user picks one in the
 * picker dialog (CheckInStepMapper step 1), as after a nearby lookup.
 * The trailing mask keeps the call shape of the default-argument bridge; a set bit 1 means
 * [pageSize] was left out.
 */
fun CheckInManager.Companion.startManualCheckIn(
    manager: CheckInManager,
    type: ButtonType,
    mask: Int = 0,
    pageSize: Int = 3,
): Single<*> {
    val limit = if (mask and 2 != 0) 3 else pageSize
    val dialog = manager.loadingManager.createDialog(app.R.string.recieving_location_msg)
    return manager.sdkHelper.searchLocations(null, null, false, listOf(type), null, null, limit, dialog)
        .map { response -> response.items.orEmpty() }
        .flatMap { locations -> CheckInStepMapper(false, manager, type).invoke(locations) as Single<*> }
}
