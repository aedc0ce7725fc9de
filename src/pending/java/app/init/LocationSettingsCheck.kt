package app.init

import app.checkin.LocationProvider
import io.reactivex.Single

/**
 * The location-settings check under the name the check-in steps call it by: true when the device's
 * location settings satisfy the request (after the user resolved them if asked).
 */
@Suppress("UNCHECKED_CAST")
fun LocationProvider.checkLocationSettings2(): Single<Boolean> = checkLocationSettings() as Single<Boolean>
