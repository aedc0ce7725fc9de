/*
 * Forwards location events to a LocationProvider, with kind choosing the step. Kinds 0, 1 and the
 * default pass a Location to onLocationUpdate, kind 3 pushes a Boolean into stateSubject, and kind
 * 2 maps a settings error.
 */
package app.checkin

import android.location.Location
import app.flows.ResolveSubscriber
import com.google.android.gms.common.api.ResolvableApiException
import io.reactivex.Single

class LocationUpdateHandler(
    val handler: LocationProvider,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val location = p1 as Location
                handler.onLocationUpdate(location)
                return Unit
            }

            1 -> {
                val location = p1 as Location
                handler.onLocationUpdate(location)
                return Unit
            }

            2 -> {
                val error = p1 as Throwable
                val it = handler
                // Status 6 is the Play Services resolution-required code; only then is a
                // ResolveSubscriber Single created, while every other error is passed on unchanged
                // as Single.error.
                return if (error is ResolvableApiException && error.statusCode == 6) {
                    Single.create(ResolveSubscriber(it, 3, error))
                } else {
                    Single.error<Any>(error)
                }
            }

            3 -> {
                val visible = p1 as Boolean
                handler.stateSubject.onNext(visible)
                return Unit
            }

            else -> {
                val location = p1 as Location
                handler.onLocationUpdate(location)
                return Unit
            }
        }
    }
}
