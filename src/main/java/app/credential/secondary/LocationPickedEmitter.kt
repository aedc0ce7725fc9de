package app.credential.secondary

import app.checkin.LocationPicked
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.SingleEmitter

/**
 * The check-in location picker's choice (the app's role of the R8-merged LambdaDispatcher's
 * kind 26): the offered venue with the chosen one's id is delivered as a LocationPicked, unless
 * the emitter is already disposed. Matching is by id; a chosen venue that is not among
 * [locations] throws.
 */
class LocationPickedEmitter(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val locations: List<*>,
) : (Any?) -> Any? {

    override fun invoke(selected: Any?): Any? {
        val chosen = selected as Location
        if (!emitter.isDisposed) {
            val picked = locations.map { it as Location }.find { it.id == chosen.id }!!
            emitter.onSuccess(LocationPicked(picked))
        }
        return Unit
    }
}
