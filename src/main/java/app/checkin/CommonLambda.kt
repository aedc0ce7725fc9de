package app.checkin

import app.logging.ErrorLogger
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Small steps of the location and venue lookups, told apart by [kind]:
 * - 17: a failed location-settings check is logged;
 * - 26: a failure of the live location updates is logged;
 * - 29: a page of venues becomes its list of venues.
 */
class CommonLambda(private val kind: Int) : (Any?) -> Any?, Consumer<Throwable>, Function<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        29 -> (value as PagedItemsListResponse<*>).items
        else -> {
            ErrorLogger.log(value as Throwable, if (kind == 17) "Location settings check failed" else "Location updates failed")
            Unit
        }
    }

    override fun accept(error: Throwable) {
        invoke(error)
    }

    override fun apply(value: Any?): Any? = invoke(value)
}

/** Kind 26: a failed nearby-venue lookup counts as no venue near. */
class FallbackFunction(private val kind: Int) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = emptyList<Any?>()
}

/**
 * Kind 2: the answer of the location-settings check (whether location is usable) is the location
 * state's GPS input.
 */
class PreorderStepFunction(private val owner: LocationPermissionController, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        owner.gpsState.value = value as? Boolean
    }
}

/** Replaces what the container holds with [disposable]: the earlier subscriptions are disposed. */
fun io.reactivex.disposables.CompositeDisposable.replace(disposable: io.reactivex.disposables.Disposable) {
    clear()
    add(disposable)
}
