package app.errors

import io.reactivex.functions.Consumer

/**
 * An Rx error consumer that hands the error to a Kotlin function ([function]); [kind] 11: the
 * login request's failure.
 */
class ErrorConsumer(@JvmField val kind: Int, @JvmField val function: Function1<*, *>) : Consumer<Throwable> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(error: Throwable) {
        when (kind) {
            11 -> (function as (Any?) -> Any?).invoke(error)
            else -> throw IllegalStateException("ErrorConsumer kind $kind has no use")
        }
    }
}
