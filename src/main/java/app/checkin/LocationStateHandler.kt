/*
 * Reacts to a Boolean flow on a PreorderViewModel by driving its locationUpdatesManager, with kind
 * choosing the behaviour. Kind 0, on true, takes a one-time position and then checks the device's
 * location settings, passing the result to PreorderStepFunction kind 2. Any other kind starts
 * continuous updates on true and clears them on false. Subscriptions go into the view model's
 * disposables or the manager's locationDisposables, so they end with their owner.
 */
package app.checkin

import android.location.Location
import app.location.LocationEmitterSource
import app.subscriptions.RxSubscriptions
import com.google.android.gms.location.LocationRequest
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.FlowCollector

class LocationStateHandler(
    val owner: PreorderViewModel,
    val kind: Int
) : FlowCollector<Boolean> {

    override suspend fun emit(isNearUrban: Boolean) {
        val coarse = LocationPermission.LOCATION_COARSE
        val b = owner
        when (kind) {
            0 -> {
                if (isNearUrban) {

                    val w = b.locationUpdatesManager
                    val cached = w.currentSession.getLastLocation()
                    // The session's cached position wins; the provider is asked only when none is
                    // cached and coarse permission is held, otherwise nothing is emitted.
                    val obs: Maybe<Location> = when {
                        cached != null -> Maybe.just(cached)
                        w.permissionsManager.hasPermissions(coarse) ->
                            w.apiClientManager
                                .lastLocation()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(LocationProviderFunctions(w, 0))

                        else -> Maybe.empty()
                    }
                    // Results and errors are discarded; only the provider branch acts, through its
                    // doOnSuccess, which observeOn moves to the main thread.
                    b.disposables += obs.subscribe(
                        Functions.emptyConsumer<Location>(),
                        Functions.emptyConsumer<Throwable>()
                    )

                    val distancesTracker = b.locationUpdatesManager
                    // Runs whether or not a position was found.
                    b.disposables += distancesTracker
                        .checkLocationSettings2()
                        .subscribe(
                            PreorderStepFunction(b, 2),
                            CommonLambda(17)
                        )
                }
            }

            else -> {
                if (isNearUrban) {

                    val s = b.locationUpdatesManager
                    // Nothing starts without coarse permission or while pendingEmitter is
                    // non-null.
                    if (s.permissionsManager.hasPermissions(coarse) && s.pendingEmitter == null) {
                        // Updates every 10 s, no faster than every 5 s and only after 10 m of
                        // movement; priority 100 is the Play Services high-accuracy level.
                        val builder = LocationRequest.Builder(10000L)
                        builder.setMinUpdateIntervalMillis(5000L)
                        builder.setMinUpdateDistanceMeters(10.0f)
                        builder.setPriority(100)
                        val request: LocationRequest = builder.build()

                        val apiClient = s.apiClientManager

                        // Emits the last known position first, then the live updates
                        val locationUpdates = Observable.create<Location>(
                            LocationEmitterSource(apiClient, 2, request)
                        ).startWith(apiClient.lastLocation().toObservable())

                        val updatesDisposable = RxSubscriptions.subscribeObservable(
                            locationUpdates,
                            LocationUpdateHandler(s, 1),
                            CommonLambda(26)
                        )

                        s.locationDisposables.replace(updatesDisposable)
                    }
                } else {

                    val t = b.locationUpdatesManager
                    // A false value stops the running updates by clearing their disposables.
                    t.locationDisposables.clear()
                }
            }
        }
    }

}
