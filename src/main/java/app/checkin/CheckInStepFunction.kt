/*
 * Runs one step of the check-in and nearby-venue pipelines on a CheckInLocationResolver, chosen by
 * kind. Kind 0 and the default store a location on the resolver and call publishVenueInfo only
 * when it changed. Kind 1 checks in, and kinds 2 and 3 report success or failure to SecretDJ's
 * aggregated callbacks. Kinds 4 and 5 turn the session's last fix into a list of nearby locations.
 */
package app.checkin

import app.rx.Optional
import com.elnono.secretdj.SecretDJCommunicator
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Single

class CheckInStepFunction(
    val owner: CheckInLocationResolver,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val w = owner
        when (kind) {
            0 -> {
                val location = p1 as Location
                // Comparing first keeps a repeated identical location from publishing venue info
                // again.
                if (w.pendingLocation != location) {
                    w.pendingLocation = location
                    w.publishVenueInfo()
                }
                return Unit
            }

            1 -> {
                val location = p1 as Location
                return w.checkInManager.checkIn(location)
            }

            2 -> {
                p1 as CheckIn
                SecretDJCommunicator.getInstance().getAggregatedCheckInResponseCallbacks()
                    .onSuccess()
                w.publishVenueInfo()
                return Unit
            }

            3 -> {
                val err = p1 as Throwable
                // An error without a message falls back to the localized check-in failure text.
                SecretDJCommunicator.getInstance().getAggregatedCheckInResponseCallbacks().onFail(
                    err.message ?: w.resourceManager.getString(R.string.error_check_in_failed)
                )
                return Unit
            }

            4 -> {
                p1 as Boolean
                return Single.just(Optional(w.currentSession.getLastLocation()))
            }

            5 -> {
                val loc = (p1 as Optional<*>).value
                return if (loc != null) {
                    w.sdkHelper.getLocations(null, null, false, null, loc as android.location.Location, null, 1, null)
                        .map(CommonLambda(29))
                        .onErrorReturn(FallbackFunction(26))
                } else {
                    // No fix yields an empty list, which the default kind turns into a null
                    // lastCheckInLocation.
                    Single.just(emptyList<Any?>())
                }
            }

            else -> {
                val locations = p1 as List<*>
                // Only the first entry is used; an empty list gives null, which clears a
                // previously stored location.
                val nearest = locations.firstOrNull() as Location?
                if (w.lastCheckInLocation != nearest) {
                    w.lastCheckInLocation = nearest
                    w.publishVenueInfo()
                }
                return Unit
            }
        }
    }
}
