package app.checkin

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of the order-tracking coroutine bodies written as Java suspend lambdas (a
 * SuspendLambda taking the scope and the continuation) as a Kotlin suspend block: the body is
 * called with this coroutine's continuation, as the compiler calls a suspend lambda.
 */
class SuspendBlock(private val body: Function2<Any?, Any?, Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body.invoke(scope, continuation) }
    }
}
