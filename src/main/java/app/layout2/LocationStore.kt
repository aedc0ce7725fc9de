package app.layout2

import android.location.Location
import app.disposal.Optional2
import kotlin.Pair
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the latest GPS and network locations. A GPS fix is always preferred.
 */
class LocationStore {
    /**
     * Both subjects start empty, so combineLatest emits at once instead of waiting for a first
     * real location.
     */
    val gpsSubject = BehaviorSubject.createDefault(Optional2<Pair<*, Location>>(null))
    private val networkSubject = BehaviorSubject.createDefault(Optional2<Location>(null))

    /**
     * The device's own fix (the network one above), set by LocationProvider on each new fix so
     * that getLastLocation and observeLocation see it.
     */
    val locationSubject: BehaviorSubject<Optional2<Location>>
        get() = networkSubject

    /** The newest known fix, as getLastLocation gives it; a new fix older than this is dropped. */
    fun currentLocation(): Location? = getLastLocation()

    fun getLastLocation(): Location? {
        val gps = gpsSubject.value
        if (gps != null) {
            val pair = gps.value
            if (pair != null) {
                return pair.second
            }
        }

        val net = networkSubject.value
        if (net != null) {
            val second = net.value
            if (second != null) {
                return second
            }
        }

        return null
    }

    /**
     * Emits the GPS location when present, otherwise the network one, or an empty value when
     * neither exists.
     */
    fun observeLocation(): Observable<*> =
        Observable.combineLatest(gpsSubject, networkSubject,
            BiFunction { gps: Optional2<Pair<*, Location>>, network: Optional2<Location> ->
                Optional2(gps.value?.second ?: network.value)
            })
}
