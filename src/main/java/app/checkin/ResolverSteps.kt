package app.checkin

import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// The steps CheckInLocationResolver.resolveVenueForCheckIn runs when the user checks in at a venue
// it does not know yet: once the Secret DJ SDK is active, the venue is looked up and published.

/** Kind 0: goes on only while the Secret DJ SDK is active (the resolver's locationSubject is true). */
class VenueFunctions(private val kind: Int) : Predicate<Boolean> {
    override fun test(active: Boolean): Boolean = active
}

/** Kind 0: the venue of [checkIn], fetched from the server. */
class CheckInFunctions(
    private val resolver: CheckInLocationResolver,
    private val kind: Int,
    private val checkIn: CheckIn?,
) : Function<Boolean, SingleSource<Location>> {
    override fun apply(active: Boolean): SingleSource<Location> =
        resolver.sdkHelper.getLocation(checkIn!!.locationId, null)
}

/** Kind 0: the fetched venue becomes the pending one and is published to the SDK (CheckInStepFunction kind 0). */
class ResolverFunctions(private val resolver: CheckInLocationResolver, private val kind: Int) : Consumer<Location> {
    override fun accept(location: Location) {
        CheckInStepFunction(resolver, 0).invoke(location)
    }
}

// The venue of the check-in the app starts with (LifecycleDispatcher kind 4): CheckInEvent only
// tells of later changes, so the stored check-in's venue is looked up once the screen is created
// and published (the Secret DJ SDK gets it when it asks for credentials, or at once if it is open).

/**
 * The venue id of the stored check-in when read; without a check-in, the venue nearest to the
 * device (CheckInStepFunction kinds 4 and 5: the last position, the one nearest venue around it),
 * so Secret DJ has a venue to show and to check in at; empty when neither is known.
 */
@Suppress("UNCHECKED_CAST")
val CheckInLocationResolver.venueIds: Observable<String>
    get() = Observable.fromCallable { storageHelper.currentCheckIn()?.locationId ?: "" }
        .flatMapSingle { id ->
            if (id.isNotEmpty()) Single.just(id)
            else (CheckInStepFunction(this, 4).invoke(true) as Single<Any>)
                .flatMap { CheckInStepFunction(this, 5).invoke(it) as Single<List<*>> }
                .map { (it.firstOrNull() as Location?)?.id ?: "" }
        }

/** The venue with [id], fetched from the server. */
fun CheckInLocationResolver.observeVenue(id: String): Observable<Location> =
    sdkHelper.getLocation(id, null).toObservable()

/**
 * [location] at once. It is not held back until the Secret DJ SDK is active: the SDK's credentials
 * request (CredentialRequestCallback kind 0) publishes the known venue itself, so a venue released
 * by that request would be published twice (two sign-ins, and two Secret DJ accounts for a new user).
 */
fun CheckInLocationResolver.resolveCheckIn(location: Location): Single<Location> = Single.just(location)

/** The venue of the stored check-in is the last known one and is published to the SDK. */
fun CheckInLocationResolver.onCheckInResolved(location: Location) {
    lastCheckInLocation = location
    CheckInStepFunction(this, 0).invoke(location)
}
