package app.rx

import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to RxJava's Function. kind names the call site's role and the type the
 * result must have: 3 flatMap to a Single, 13 onErrorResumeNext of a Single (the error mapped to a
 * fallback Single), 14 onErrorResumeNext of a Completable. A result of another type throws
 * ClassCastException.
 */
class RxFunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Any,
) : Function<Any, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        val invoke = function as (Any?) -> Any?
        return when (kind) {
            3 -> invoke(t) as SingleSource<*>
            13 -> invoke(t as Throwable) as SingleSource<*>
            14 -> invoke(t as Throwable) as CompletableSource
            else -> invoke(t)
        }
    }
}
