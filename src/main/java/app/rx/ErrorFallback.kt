package app.rx

import app.disposal.Optional2
import io.reactivex.functions.Function

/**
 * R8 lambda group of error fallbacks (`onErrorReturn`): [kind] picks the value that replaces a
 * failure.
 *  - 19: refetching the stored order failed, so there is no current order (an empty Optional2).
 */
class ErrorFallback(@JvmField val kind: Int) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any =
        when (kind) {
            19 -> Optional2(null)
            else -> throw IllegalStateException("ErrorFallback kind $kind has no fallback", error)
        }
}
