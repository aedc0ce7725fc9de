package app.retry

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * R8 lambda group adapting the retry steps' Kotlin functions to RxJava's Function, told apart by
 * [kind]. Kind 4 is the flatMap function of a request's retryWhen handler (MultiRouteHandler kind
 * 11): each error of the request goes to [target], a (Throwable) -> Publisher such as
 * [RetryDelay], whose emission runs the request again and whose failure ends it.
 */
class RetryMapper(val kind: Int, val target: Any) : Function<Any, Publisher<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Publisher<Any> = when (kind) {
        4 -> (target as (Throwable) -> Publisher<Any>).invoke(value as Throwable)
        else -> throw IllegalStateException("RetryMapper kind $kind is not a function")
    }
}
