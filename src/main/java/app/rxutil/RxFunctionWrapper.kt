package app.rxutil

import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function ([function]) to RxJava's Function, typed as the call site expects. [kind] 13: onErrorResumeNext of a
 * Single (the error mapped to a fallback Single); 14: the same for a Completable.
 */
class RxFunctionWrapper<T : Any, R : Any>(@JvmField val kind: Int, @JvmField val function: Any) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R {
        val invoke = function as (Any?) -> Any?
        return when (kind) {
            13 -> invoke(value as Throwable) as SingleSource<*> as R
            14 -> invoke(value as Throwable) as CompletableSource as R
            else -> throw IllegalStateException("RxFunctionWrapper kind $kind has no use")
        }
    }
}
