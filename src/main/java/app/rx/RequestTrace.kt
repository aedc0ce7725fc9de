package app.rx

import com.google.firebase.perf.FirebasePerformance
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * Times a request with a Firebase Performance trace named [name]: the trace starts when the
 * Single is subscribed to and stops once, on success, error or dispose. Without a Firebase app
 * (tests, builds without Firebase) the Single runs untimed.
 */
object RequestTrace {

    @JvmStatic
    fun <T : Any> single(name: String): SingleTransformer<T, T> = SingleTransformer { upstream: Single<T> ->
        val performance = try {
            FirebasePerformance.getInstance()
        } catch (e: IllegalStateException) {
            // getInstance throws when no default FirebaseApp was initialised
            null
        }
        if (performance == null) {
            upstream
        } else {
            val trace = performance.newTrace(name)
            upstream.doOnSubscribe { trace.start() }.doFinally { trace.stop() }
        }
    }
}
