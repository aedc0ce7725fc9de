package app.checkin

import app.buttons.ButtonType
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Single

/**
 * The venue a check-in of [type] goes to among the nearby [locations]: those within range are
 * kept; one is taken as it is, several are offered in the location picker (CheckInStepMapper
 * step 1) and the one picked there is taken. None in range fails with NoSuchElementException, as
 * before; a picker closed without a pick ends the check-in silently.
 */
fun CheckInManager.venueInRange(locations: List<Location>, type: ButtonType): Single<Location> {
    val inRange = locations.filter { isWithinRange(it) }
    if (inRange.size <= 1) return Single.fromCallable { inRange.first() }
    return (CheckInStepMapper(false, this, type).invoke(inRange) as Single<*>)
        .map { (it as? LocationPicked)?.location ?: throw CheckInManager.CheckInError(null, true) }
}
