package app.checkin

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * LocationProvider's steps ([LocationUpdateHandler]) as RxJava callbacks: kind 4 stores each new
 * fix (doOnSuccess), kind 2 turns a resolvable settings failure into the resolution dialog
 * (onErrorResumeNext), kind 3 publishes whether location is usable (doOnSuccess).
 */
class LocationProviderFunctions(private val provider: LocationProvider, private val kind: Int) :
    Consumer<Any?>, Function<Throwable, SingleSource<Any>> {

    override fun accept(t: Any?) {
        LocationUpdateHandler(provider, kind).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Throwable): SingleSource<Any> =
        LocationUpdateHandler(provider, kind).invoke(t) as SingleSource<Any>
}
